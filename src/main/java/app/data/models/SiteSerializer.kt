/*
 * Converts Site to and from a structure of fifteen elements, of which id and name are required and
 * the rest optional. serialize always writes the id, wrapped in SiteId and passed through
 * SiteIdSerializer.INSTANCE, and the name. It writes each optional element only under a presence
 * test, with dates through IsoDateCodec and contacts through slot 12 of Site.typeSerializers.
 * deserialize gathers the values plus one bit per element in seen, then passes the mask and every
 * local to the Site constructor. The descriptor order, childSerializers, the indexes and the bit
 * masks must all stay aligned.
 */
package app.data.models

import app.codec.IsoDateCodec
import java.util.Date
import oc.KSerializer
import oc.UnknownFieldException
import pc.nullable
import qc.SerialDescriptor
import rc.Decoder
import sc.DoubleSerializer
import sc.GeneratedSerializer
import sc.LongSerializer
import sc.PluginGeneratedSerialDescriptor
import sc.StringSerializer
import uc.G_2

object SiteSerializer : GeneratedSerializer<Site> {
    /**
     * Position n in this list is the element index used in serialize and deserialize, and it maps
     * to bit 1 shl n in seen. For example, latitude is index 8 and bit 0x100.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.Site", this, 15).apply {
        this.addElement("id", false)
        this.addElement("name", false)
        this.addElement("address", true)
        this.addElement("reference_id", true)
        this.addElement("description", true)
        this.addElement("category", true)
        this.addElement("opening_time", true)
        this.addElement("closing_time", true)
        this.addElement("latitude", true)
        this.addElement("longitude", true)
        this.addElement("organisation_id", true)
        this.addElement("enterprise_id", true)
        this.addElement("contacts", true)
        this.addElement("created_at", true)
        this.addElement("updated_at", true)
    }

    override fun serialize(encoder: G_2, value: Site) {
        val descriptor = this.descriptor
        // Site.typeSerializers is read once, and only slot 12 is used below, for contacts.
        val k = Site.typeSerializers
        val output = encoder.beginStructure(descriptor)
        // The raw siteId is wrapped in SiteId before writing, and deserialize reads a SiteId back
        // to hand to Site.
        output.encodeSerializableElement(descriptor, 0, SiteIdSerializer.INSTANCE, SiteId(value.siteId))
        output.encodeStringElement(descriptor, 1, value.name)
        // optional elements are written only when set or when defaults are encoded
        val x = output.x(descriptor)
        val address = value.address
        if (x || address != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, address)
        }
        val x2 = output.x(descriptor)
        val referenceId = value.referenceId
        if (x2 || referenceId != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, referenceId)
        }
        val x3 = output.x(descriptor)
        val description = value.description
        if (x3 || description != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, description)
        }
        val x4 = output.x(descriptor)
        val category = value.category
        if (x4 || category != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, category)
        }
        val x5 = output.x(descriptor)
        val openingTime = value.openingTime
        if (x5 || openingTime != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, openingTime)
        }
        val x6 = output.x(descriptor)
        val closingTime = value.closingTime
        if (x6 || closingTime != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, closingTime)
        }
        val x7 = output.x(descriptor)
        val latitude = value.latitude
        if (x7 || latitude != null) {
            // latitude and longitude go through DoubleSerializer as nullable elements, so a Site
            // without coordinates omits both unless x returns true.
            output.encodeNullableSerializableElement(descriptor, 8, DoubleSerializer, latitude)
        }
        val x8 = output.x(descriptor)
        val longitude = value.longitude
        if (x8 || longitude != null) {
            output.encodeNullableSerializableElement(descriptor, 9, DoubleSerializer, longitude)
        }
        val x9 = output.x(descriptor)
        val organisationId = value.organisationId
        if (x9 || organisationId != null) {
            // The organisation and enterprise ids are plain nullable Longs here, unlike the id,
            // which goes through SiteIdSerializer.
            output.encodeNullableSerializableElement(descriptor, 10, LongSerializer, organisationId)
        }
        val x10 = output.x(descriptor)
        val enterpriseId = value.enterpriseId
        if (x10 || enterpriseId != null) {
            output.encodeNullableSerializableElement(descriptor, 11, LongSerializer, enterpriseId)
        }
        val x11 = output.x(descriptor)
        val contacts = value.contacts
        // contacts is compared with an empty list rather than with null. So an empty list is left
        // out when x returns false, while a list with any entry is always written.
        if (x11 || contacts != emptyList<Contact>()) {
            // The serializer comes from slot 12 of Site.typeSerializers through an unchecked cast,
            // and contacts goes through the non-null element call.
            @Suppress("UNCHECKED_CAST")
            output.encodeSerializableElement(descriptor, 12, k[12] as KSerializer<List<Contact>>, contacts)
        }
        val x12 = output.x(descriptor)
        val createdAt = value.createdAt
        if (x12 || createdAt != null) {
            // createdAt and updatedAt are Dates written through IsoDateCodec as nullable elements.
            output.encodeNullableSerializableElement(descriptor, 13, IsoDateCodec, createdAt)
        }
        val x13 = output.x(descriptor)
        val updatedAt = value.updatedAt
        if (x13 || updatedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 14, IsoDateCodec, updatedAt)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val k = Site.typeSerializers
        // Entries must follow descriptor order. The nullable wrappers mirror the optional
        // elements, while id, name and contacts keep their plain serializers.
        return arrayOf(
            (SiteIdSerializer.INSTANCE),
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            DoubleSerializer.nullable,
            DoubleSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            k[12],
            IsoDateCodec.nullable,
            IsoDateCodec.nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = sc.c0_2.EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): Site {
        val descriptor = this.descriptor
        // Reads the same Site.typeSerializers source as serialize, so contacts is read with the
        // serializer it was written with.
        val typeParameterSerializers = Site.typeSerializers
        @Suppress("UNCHECKED_CAST", "ReplaceNotNullAssertionWithElvisReturn")
        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        // Holds one bit per element index, from 0x1 for id to 0x4000 for updated_at.
        var seen = 0
        var local_siteId: SiteId? = null
        var local_name: String? = null
        var local_address: String? = null
        var local_referenceId: String? = null
        var local_description: String? = null
        var local_category: String? = null
        var local_openingTime: String? = null
        var local_closingTime: String? = null
        var local_latitude: Double? = null
        var local_longitude: Double? = null
        var local_organisationId: Long? = null
        var local_enterpriseId: Long? = null
        // Each local starts at null and stays null when its element is absent, so a null local
        // cannot tell absent from explicit null; seen makes that distinction.
        var local_contacts: List<Contact>? = null
        var local_createdAt: Date? = null
        var local_updatedAt: Date? = null
        loop@ while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    // The current local is passed as the previous value, so a repeated element is
                    // decoded with the earlier result in hand.
                    local_siteId = compositeDecoder.decodeSerializableElement(descriptor, 0, (SiteIdSerializer.INSTANCE), local_siteId)
                    seen = seen or 0x1
                }
                1 -> {
                    // name is read as a plain string, matching the non-nullable StringSerializer
                    // listed for index 1.
                    local_name = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    local_address = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local_address)
                    seen = seen or 0x4
                }
                3 -> {
                    local_referenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local_referenceId)
                    seen = seen or 0x8
                }
                4 -> {
                    local_description = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, local_description)
                    seen = seen or 0x10
                }
                5 -> {
                    local_category = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, local_category)
                    seen = seen or 0x20
                }
                6 -> {
                    local_openingTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, local_openingTime)
                    seen = seen or 0x40
                }
                7 -> {
                    local_closingTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, local_closingTime)
                    seen = seen or 0x80
                }
                8 -> {
                    local_latitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, DoubleSerializer, local_latitude)
                    seen = seen or 0x100
                }
                9 -> {
                    local_longitude = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer, local_longitude)
                    seen = seen or 0x200
                }
                10 -> {
                    local_organisationId = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, LongSerializer, local_organisationId)
                    seen = seen or 0x400
                }
                11 -> {
                    local_enterpriseId = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, LongSerializer, local_enterpriseId)
                    seen = seen or 0x800
                }
                12 -> {
                    // contacts is decoded with the serializer at slot 12 of
                    // typeParameterSerializers, the same one childSerializers reports.
                    @Suppress("UNCHECKED_CAST")
                    local_contacts = compositeDecoder.decodeSerializableElement(descriptor, 12, typeParameterSerializers[12] as KSerializer<List<Contact>>, local_contacts)
                    seen = seen or 0x1000
                }
                13 -> {
                    local_createdAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, IsoDateCodec, local_createdAt)
                    seen = seen or 0x2000
                }
                14 -> {
                    local_updatedAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, IsoDateCodec, local_updatedAt)
                    seen = seen or 0x4000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the Site is built, so the decoder finishes the structure even
        // if the constructor then throws.
        compositeDecoder.endStructure(descriptor)
        // Example: input holding only id, name and latitude gives seen 0x1 or 0x2 or 0x100 =
        // 0x103, with every other local null. This method itself throws only for an unknown index,
        // never for a missing id or name.
        return Site(
            seen,
            local_siteId,
            local_name,
            local_address,
            local_referenceId,
            local_description,
            local_category,
            local_openingTime,
            local_closingTime,
            local_latitude,
            local_longitude,
            local_organisationId,
            local_enterpriseId,
            local_contacts,
            local_createdAt,
            local_updatedAt,
        )
    }
}
