/*
 * Holds one shared ApiRequests instance as a static field.
 */
package app.benefit2;

import app.viewmodel.BaseComponent;

public final class ApiHolder extends BaseComponent {
    public static final ApiRequests api = new ApiRequests();
}
