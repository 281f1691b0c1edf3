package app.di

import address.search.PlacesDependencies
import android.content.Context
import android.location.Geocoder
import androidx.lifecycle.SavedStateHandle
import app.activity.PlaceListRepository
import app.chooselocation.ChosenLocation
import app.places.setup.PlacesInitializer
import app.runtime.LocationViewModelHolder
import com.google.android.libraries.places.api.Places
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import geocoding.AddressLookup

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

/** The map picker's holder: the caller's earlier choice ("result", optional) and the address lookup on the phone's Geocoder. */
@Module
@InstallIn(ViewModelComponent::class)
object ChooseLocationModule {
    @Provides
    fun locationViewModelHolder(savedStateHandle: SavedStateHandle, @ApplicationContext context: Context): LocationViewModelHolder =
        LocationViewModelHolder(savedStateHandle.get<ChosenLocation>("result"), AddressLookup(Geocoder(context)))
}
