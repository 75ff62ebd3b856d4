/*
 * Holds one process-wide CommonComponent, built with default modules when the class loads, and
 * hands it to callers.
 */
package com.elvinia.logistics.inject;

public class InjectHelper {

    private static CommonComponent commonComponent;

    static {
        initModule();
    }

    private static void initModule() {
        commonComponent = getCommonComponentBuilder()
                .build();
    }

    /**
     * Returns a new builder on each call. Building from it yields a separate component, not the
     * stored one.
     */
    public static DaggerCommonComponent.Builder getCommonComponentBuilder() {
        return DaggerCommonComponent.builder();
    }

    public static CommonComponent getCommonComponent() {
        if (commonComponent == null) {
            initModule();
        }
        return commonComponent;
    }

}
