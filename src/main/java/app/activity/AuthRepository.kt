package app.activity

import javax.inject.Inject

/**
 * The account's repository as the settings list's dependencies name it (SettingsDependencies'
 * vehicleRepository); the list calls none of its members yet.
 */
class AuthRepository @Inject constructor()
