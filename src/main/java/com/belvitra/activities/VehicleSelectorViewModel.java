/*
 * Same construction as the GPS-device selector view model, but passes 13 to SelectorPresenter and
 * exposes the resulting state stream.
 */
package com.belvitra.activities;

import androidx.lifecycle.ViewModel;

import jobs.JobScope;

import presenter.PresenterLauncher;

import setup.SelectorRepository;

import state.StateStream;

import ui.SelectorPresenter;

import viewmodel.ViewModelScopes;

public final class VehicleSelectorViewModel extends ViewModel {

    public final StateStream state;

    public VehicleSelectorViewModel(SelectorRepository vehicleRepository) {
        state = PresenterLauncher.launch((JobScope) ViewModelScopes.scopeOf(this), new SelectorPresenter(13, vehicleRepository));
    }
}
