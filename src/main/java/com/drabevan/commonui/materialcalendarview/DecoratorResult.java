package com.drabevan.commonui.materialcalendarview;

/**
 * A decorator with the facade it filled.
 */
final class DecoratorResult {

    public final DayDecorator decorator;
    public final DayViewFacade result;

    DecoratorResult(DayDecorator decorator, DayViewFacade result) {
        this.decorator = decorator;
        this.result = result;
    }
}
