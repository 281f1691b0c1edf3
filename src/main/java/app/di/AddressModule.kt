package app.di

import address.search.PlacesDependencies
import android.content.Context
import app.activity.PlaceListRepository
import app.places.setup.PlacesInitializer
import com.google.android.libraries.places.api.Places
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The address search: the recent places and a Places client. */
@Module
@InstallIn(SingletonComponent::class)
object AddressModule {
    @Provides
    fun placesDependencies(@ApplicationContext context: Context, placeListRepository: PlaceListRepository): PlacesDependencies {
        // The Places SDK must be initialized before Places.createClient, which throws otherwise.
        PlacesInitializer.initialize(context)
        return PlacesDependencies(placeListRepository, Places.createClient(context))
    }
}
