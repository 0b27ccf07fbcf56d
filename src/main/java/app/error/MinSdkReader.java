/*
 * Returns a Context's minimum SDK version from its ApplicationInfo as text. It returns "" when
 * that info is null or the device is below API 24, since ApplicationInfo.minSdkVersion only exists
 * from API 24.
 */
package app.error;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class MinSdkReader implements g7.g_2.a_2 
{

    public static final MinSdkReader instance = new MinSdkReader();

    public MinSdkReader() 
	{
    }

    @Override
    public final String a(Object context) 
	{
        ApplicationInfo info = ((Context) context).getApplicationInfo();
        return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
    }
}
