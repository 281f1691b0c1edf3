/*
 * Holds the contacts repository that ContactResultMapLambda reads its loader from.
 */
package app.contact.detail

import app.activity.ContactsRepository

class ContactLoaderHolder(
    val loader: ContactsRepository
)
