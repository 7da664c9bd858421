/*
 * Handles screen broadcasts for SessionTracker. test passes an intent only while
 * tracker.startedCount is above zero. accept maps SCREEN_OFF on a non-interactive or locked screen
 * to state 0x000000C8, and USER_PRESENT with resumedCount above zero to 0x00000065.
 */
package com.brivirel.android.sessiontracker;

import android.content.Intent;

public final class ScreenStateConsumer implements io.reactivex.functions.Consumer<Intent>, io.reactivex.functions.Predicate<Intent>
{
	public final SessionTracker tracker;

	public ScreenStateConsumer( SessionTracker tracker )
	{
		this.tracker = tracker;
	}

	@Override
	public final void accept( Intent intent )
	{
		SessionTracker tracker = this.tracker;
		String action = intent.getAction();
		if ( "android.intent.action.SCREEN_OFF".equals( action ) )
		{
			boolean interactive = tracker.powerManager.isInteractive();
			boolean locked = tracker.keyguardManager.inKeyguardRestrictedInputMode();
			boolean screenOn = interactive && !locked;
			// A SCREEN_OFF while the screen still reads interactive and unlocked changes nothing,
			// and the USER_PRESENT check below cannot match it.
			if ( screenOn )
			{
			}
			else
			{
				tracker.setState( 0x000000C8 );
				return;
			}
		}
		if ( "android.intent.action.USER_PRESENT".equals( action ) )
		{
			if ( tracker.resumedCount > 0 )
			{
				tracker.setState( 0x00000065 );
			}
		}
	}

	@Override
	public final boolean test( Intent intent )
	{
		return tracker.startedCount > 0;
	}
}
