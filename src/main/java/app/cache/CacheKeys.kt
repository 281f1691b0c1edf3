/*
 * Builds one holder of fixed entries, each a FlagPreference that pairs a key string with two
 * function references bound to the shared json instance: a builder whose metadata names
 * encodeToString and a parser whose metadata names decodeFromString. The code those references run
 * is chosen by their caseIndex, not by the name or signature strings. For each key the builder
 * takes an even index and the parser the next odd one. Team leaders and vehicles go through
 * ReferenceDispatcher cases 0 to 3, and every other key goes through ViewModelFunctionAdapter
 * cases 6 to 29. All entries are created eagerly, top to bottom, when the holder is constructed.
 */
package app.cache

import app.actions.ActionEffect
import app.data.models.FlagPreference
import app.prefs.SecurePrefs
import app.settings.ui.ViewModelFunctionAdapter
import app.setup.SetupCallbacks
import oc.h_2
import tc.d_2

// Stored values, each kept under its key and converted to and from JSON.
class CacheKeys(securePrefs: SecurePrefs, json: d_2) {
    /**
     * securePrefs is a plain constructor parameter, not a property, so only initializers can use
     * it. Only this initializer and the next one receive it; the FlagPreference entries get the
     * holder itself instead.
     */
    val setupCallbacks = SetupCallbacks(securePrefs, 4)
    /**
     * The numbers 4 above and 23 here are passed through as given; nothing in this class reads
     * them back.
     */
    val actionEffect = ActionEffect(securePrefs, 23)
    /**
     * Each FlagPreference receives this while the holder is still being constructed, so any holder
     * field it reads at that moment is set only if declared above it. Key USER uses
     * ViewModelFunctionAdapter cases 20 and 21. The flags 1 versus 0 and the owners h_2 versus d_2
     * travel only as reference metadata beside those indexes.
     */
    val user = FlagPreference(
        this,
        "USER",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 20
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 21
        )
    )
    /**
     * This entry uses ReferenceDispatcher. Case 0 casts the value to List and passes it, with a
     * wrapper around User.serializer(), to the json's b. Case 1 hands the stored string to a and
     * casts the result to List. The value kept here is therefore a list whose elements go through
     * User's serializer, and giving the builder anything that is not a List fails with
     * ClassCastException.
     */
    val teamLeaders = FlagPreference(
        this,
        "TEAM_LEADERS",
        builder = ReferenceDispatcher(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 0
        ),
        parser = ReferenceDispatcher(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 1
        )
    )
    /**
     * Cases 12 and 13. Swapping them, or reusing another key's pair, would send this key's value
     * through a different conversion while still writing under CALLCENTRE.
     */
    val callCentre = FlagPreference(
        this,
        "CALLCENTRE",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 12
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 13
        )
    )
    /**
     * Cases 14 and 15. Indexes are not in declaration order, so a free pair for a new entry has to
     * be found across all entries, not just after the last one.
     */
    val contacts = FlagPreference(
        this,
        "CONTACTS",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 14
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 15
        )
    )
    /**
     * Cases 6 and 7 are the lowest pair used with ViewModelFunctionAdapter. Indexes 0 to 3 here
     * belong to ReferenceDispatcher, which has its own invoke.
     */
    val typeCats = FlagPreference(
        this,
        "TYPE_CATS",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 6
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 7
        )
    )
    /**
     * Cases 8 and 9. As with every pair in this class, the decode index is the encode index plus
     * one: 8 then 9.
     */
    val activityTypes = FlagPreference(
        this,
        "ACTIVITY_TYPES",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 8
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 9
        )
    )
    /**
     * Cases 22 and 23. The parser signature takes only the string and returns Object, so any
     * typing of the result happens inside the case. ReferenceDispatcher's cases 1 and 3, for
     * example, cast their result to List.
     */
    val favourites = FlagPreference(
        this,
        "FAVOURITES",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 22
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 23
        )
    )
    /**
     * Cases 28 and 29 are the highest indexes used in this class.
     */
    val planned = FlagPreference(
        this,
        "PLANNED",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 28
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 29
        )
    )
    /**
     * LATEST_ACTIVITY and ACTIVITY below are separate keys with separate pairs: 26 and 27 here, 16
     * and 17 there. Every key string in this class appears once.
     */
    val latestActivity = FlagPreference(
        this,
        "LATEST_ACTIVITY",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 26
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 27
        )
    )
    /**
     * Cases 24 and 25. Builder flags 1 and parser flags 0 hold for every entry, so the flags value
     * follows the direction, not the key.
     */
    val gpsDevices = FlagPreference(
        this,
        "GPS_DEVICES",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 24
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 25
        )
    )
    /**
     * This is the second ReferenceDispatcher entry. Cases 2 and 3 do what cases 0 and 1 do for
     * team leaders, but with Vehicle.serializer(). Case 3 also casts the decoded result to List.
     */
    val vehicles = FlagPreference(
        this,
        "VEHICLES",
        builder = ReferenceDispatcher(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 2
        ),
        parser = ReferenceDispatcher(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 3
        )
    )
    /**
     * Cases 18 and 19. This entry is kept apart from CONTACTS, whose pair is 14 and 15, so the two
     * values are written and read under different keys.
     */
    val pendingContacts = FlagPreference(
        this,
        "PENDING_CONTACTS",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 18
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 19
        )
    )
    /**
     * Cases 10 and 11. With this pair, each of the indexes 6 to 29 is taken exactly once by the
     * twelve ViewModelFunctionAdapter entries in this class.
     */
    val appVersions = FlagPreference(
        this,
        "APP_VERSIONS",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 10
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 11
        )
    )
    /**
     * Cases 16 and 17. As in every entry, json is the bound receiver of both references, so all
     * keys use the same json instance.
     */
    val activity = FlagPreference(
        this,
        "ACTIVITY",
        builder = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = h_2::class.java,
            name = "encodeToString",
            signature = "encodeToString(Lkotlinx/serialization/StringFormat;Ljava/lang/Object;)Ljava/lang/String;",
            flags = 1,
            caseIndex = 16
        ),
        parser = ViewModelFunctionAdapter(
            arity = 1,
            receiver = json,
            owner = d_2::class.java,
            name = "decodeFromString",
            signature = "decodeFromString(Ljava/lang/String;)Ljava/lang/Object;",
            flags = 0,
            caseIndex = 17
        )
    )
}
