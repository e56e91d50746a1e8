package com.syvalio.app.presentation.car.edit;

/**
 * A screen that hosts the car form for a new car: told when the car is saved and when the user
 * leaves the car step.
 */
public interface CarEditContainer {
    void editCarSuccess();

    void editCarFinish();
}
