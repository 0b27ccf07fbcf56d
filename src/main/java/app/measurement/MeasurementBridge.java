/*
 * Adapts a MeasurementService to the AnalyticsApi interface by forwarding every call to the
 * service held in measurement. The read methods and setUserProperty call the service directly on
 * the caller's thread and return its own result. setDefaultEventParameters,
 * clearConditionalUserProperty, logEvent and beginSession instead wrap their arguments in a task
 * object and pass it to the service's executor field.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.analytics.ClearPropertyTask;
import app.analytics.LogEventTask;
import app.analytics.MeasurementService;
import app.analytics.ServiceTask;

import app.tracking.AnalyticsApi;

public final class MeasurementBridge implements AnalyticsApi {
    /**
     * The one service all members delegate to; being public, other code can also reach it and its
     * executor directly.
     */
    public final MeasurementService measurement;

    public MeasurementBridge(MeasurementService measurement) {
        this.measurement = measurement;
    }

    @Override
    public final long getLastEventTime() {
        return this.measurement.getLastEventTime();
    }

    @Override
    public final int getMaxUserProperties(String packageName) {
        return this.measurement.getMaxUserProperties(packageName);
    }

    @Override
    public final void setDefaultEventParameters(Bundle defaultParameters) {
        // Queued rather than run here, so this may return before the parameters reach the service,
        // and nothing the task does comes back to the caller.
        this.measurement.executor.execute(new ServiceTask(this.measurement, defaultParameters));
    }

    @Override
    public final void clearConditionalUserProperty(String conditionalUserProperty) {
        this.measurement.executor.execute(new ClearPropertyTask(this.measurement, conditionalUserProperty));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.measurement.executor.execute(new LogEventTask(this.measurement, origin, name, params));
    }

    @Override
    public final void beginSession(String launchActivity) {
        // Uses the same ServiceTask type as setDefaultEventParameters; the String argument selects
        // a different constructor from the Bundle one.
        this.measurement.executor.execute(new ServiceTask(this.measurement, launchActivity));
    }

    @Override
    public final String getAppInstanceId() {
        return this.measurement.getAppInstanceId();
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin, String conditionalUserProperty) {
        return this.measurement.getConditionalUserProperties(origin, conditionalUserProperty);
    }

    @Override
    public final String getCurrentScreenName() {
        return this.measurement.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.measurement.getCurrentScreenClass();
    }

    @Override
    public final String getGmpAppId() {
        return this.measurement.getGmpAppId();
    }

    @Override
    public final Map<String, Object> getUserProperties(String origin, String userProperties, boolean includeInternal) {
        return this.measurement.getUserProperties(origin, userProperties, includeInternal);
    }

    @Override
    public final void setUserProperty(String origin, String name, Bundle userPropertyValue) {
        // Unlike the other write methods, this one runs straight on the service in the caller's
        // thread.
        this.measurement.setUserProperty(origin, name, userPropertyValue);
    }
}
