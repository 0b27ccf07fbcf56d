/*
 * Returns a Context's target SDK version from its ApplicationInfo as text, or "" when the info is
 * null. Unlike MinSdkReader, it has no API-level guard.
 */
package app.error;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class TargetSdkReader implements g7.g_2.a_2 
{

    public static final TargetSdkReader instance = new TargetSdkReader();

    public TargetSdkReader() 
	{
    }

    @Override
    public final String a(Object context) 
	{
        ApplicationInfo info = ((Context) context).getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }
}
