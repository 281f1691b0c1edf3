/*
 * Launches a SelectorPresenter over the given repository in this view model's scope when it is
 * built, and exposes the resulting state stream.
 */
package com.belvitra.activities;

import androidx.lifecycle.ViewModel;

import jobs.JobScope;

import presenter.PresenterLauncher;

import setup.SelectorRepository;

import state.StateStream;

import ui.SelectorPresenter;

import viewmodel.ViewModelScopes;

public final class GPSDeviceSelectorViewModel extends ViewModel {

    public final StateStream state;

    public GPSDeviceSelectorViewModel(SelectorRepository repository) {
        state = PresenterLauncher.launch((JobScope) ViewModelScopes.scopeOf(this), new SelectorPresenter(10, repository));
    }
}
