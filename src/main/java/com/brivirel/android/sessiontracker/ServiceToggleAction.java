/*
 * Starts SessionService for mode 0 and stops it for any other mode, using the context in the
 * tracker's contextRef; invoke returns null in both cases.
 */
package com.brivirel.android.sessiontracker;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class ServiceToggleAction implements Function0
{

	public final int mode;
	public final SessionTracker tracker;

	public ServiceToggleAction( SessionTracker tracker, int mode )
	{
		this.mode = mode;
		this.tracker = tracker;
	}

	@Override
	public final Object invoke()
	{
		switch ( this.mode )
		{
			case 0:
			{
				Context context = ( Context )this.tracker.contextRef.get();
				int defaultMode = SessionService.defaultMode;
				// If the context was already collected, nothing is sent; any exception thrown by
				// startService is swallowed so the calling task is not interrupted.
				if ( context != null )
				{
					try
					{
						context.startService( new Intent( context, SessionService.class ) );
					}
					catch ( Exception ignored )
					{
					}
				}
				return null;
			}
			default:
			{
				Context context = ( Context )this.tracker.contextRef.get();
				int defaultMode = SessionService.defaultMode;
				if ( context != null )
				{
					// Same guard as for starting: a collected context skips the call and any
					// exception from stopService is ignored.
					try
					{
						context.stopService( new Intent( context, SessionService.class ) );
					}
					catch ( Exception ignored )
					{
					}
				}
				return null;
			}
		}
	}
}
