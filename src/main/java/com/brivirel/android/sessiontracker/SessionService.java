/*
 * A started-only service that ends the tracked session when the user removes the app's task.
 */
package com.brivirel.android.sessiontracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SessionService extends Service 
{
	public static final int defaultMode = 0;

	@Override
	public final IBinder onBind( Intent intent )
	{
		// Binding always throws, so the service can only be used through start and stop.
		throw new UnsupportedOperationException( "Not yet implemented" );
	}

	@Override
	public final int onStartCommand( Intent intent, int flags, int startId )
	{
		// 0x00000001 is Service.START_STICKY.
		return 0x00000001;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public final void onTaskRemoved( Intent rootIntent )
	{
		SessionTracker tracker = SessionTracker.getInstance();
		// Queued message 123 is removed first so that it cannot reach the handler after the state
		// is set here.
		tracker.handler.removeMessages( 123 );
		tracker.setState( 0x000000CA );
		stopSelf();
	}
}
