// Stand-in for the debug hook of the phone IDE this game was written in, which can't be had here.
// It lets MainActivity.onCreate run; it reads no log and sends nothing anywhere.
package adrt;

import android.content.Context;

public class ADRTLogCatReader
{
	public static void onContext(Context context, String debuggerPackageName)
	{
	}
}
