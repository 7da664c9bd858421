/*
 * Builds a new IntentBroadcastSource on each call and passes it with 0 into a new c_2, so each
 * call gets its own receiver.
 */
package com.brivirel.android.sessiontracker;

import android.content.Context;
import android.content.IntentFilter;

import java.util.concurrent.Callable;

public final class ReceiverSourceFactory implements Callable
{
	public final int mode;
	public final Context context;
	public final IntentFilter filter;

	public ReceiverSourceFactory( Context context, IntentFilter filter, int mode )
	{
		this.mode = mode;
		this.context = context;
		this.filter = filter;
	}

	@Override
	public final Object call()
	{
		int mode = this.mode;
		IntentFilter filter = this.filter;
		Context context = this.context;
		// Mode 0 yields a source with mode 0 and any other value yields mode 1, which only changes
		// the MultiPurposeReceiver argument.
		switch ( mode )
		{
			case 0:
			{
				IntentBroadcastSource lambda = new IntentBroadcastSource( context, filter, 0 );
				return new io.reactivex.internal.operators.observable.c_2( lambda, 0 );
			}
			default:
			{
				IntentBroadcastSource lambda = new IntentBroadcastSource( context, filter, 1 );
				return new io.reactivex.internal.operators.observable.c_2( lambda, 0 );
			}
		}
	}
}
