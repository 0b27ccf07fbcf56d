/*
 * Keeps the list passed to its constructor in a final field. The caller's list object itself is
 * stored, so later changes to that list show through configurations.
 */
package app.state2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import configs.Configuration;

import java.util.List;

import params.Parameters;

public class SessionState
{
    public final List<Configuration> configurations;

    public SessionState(@RecentlyNonNull Context context, @RecentlyNonNull List<Configuration> list, @RecentlyNonNull Bundle bundle, Parameters parameters) {
        this.configurations = list;
    }
}
