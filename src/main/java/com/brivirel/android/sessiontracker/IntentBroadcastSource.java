/*
 * Ties a broadcast receiver's registration to a disposable lifecycle. do_ keeps the passed i_2 in
 * emitter and registers receiver for filter on the application context. dispose unregisters it and
 * clears receiver, and isDisposed checks for that cleared receiver. The context is held through a
 * WeakReference, so once it is collected, neither registration nor unregistration happens. mode
 * only picks the second argument given to MultiPurposeReceiver; otherwise every method runs the
 * same code for any mode.
 */
package com.brivirel.android.sessiontracker;

import android.content.Context;
import android.content.IntentFilter;

import io.reactivex.i_2;
import io.reactivex.j_2;

import java.lang.ref.WeakReference;

public final class IntentBroadcastSource implements j_2, io.reactivex.disposables.b
{
	public final int mode;
	public final WeakReference contextRef;
	public final IntentFilter filter;
	public MultiPurposeReceiver receiver;
	public i_2 emitter;

	/**
	 * Any mode other than 1 gives the receiver 0; for example, mode 0 and mode 5 both build
	 * MultiPurposeReceiver(this, 0).
	 */
	public IntentBroadcastSource( Context context, IntentFilter filter, int mode )
	{
		this.mode = mode;
		if ( mode != 1 )
		{
			this.contextRef = new WeakReference( context.getApplicationContext() );
			this.filter = filter;
			this.receiver = new MultiPurposeReceiver( this, 0 );
		}
		else
		{
			this.contextRef = new WeakReference( context.getApplicationContext() );
			this.filter = filter;
			this.receiver = new MultiPurposeReceiver( this, 1 );
		}
	}

	@Override
	public final void do_( i_2 param )
	{
		WeakReference ref = this.contextRef;
		int mode = this.mode;
		IntentFilter filter = this.filter;
		switch ( mode )
		{
			case 0:
			{
				this.emitter = param;
				if ( ref != null && ref.get() != null )
				{
					( ( Context )ref.get() ).registerReceiver( receiver, filter );
				}
				break;
			}
			default:
			{
				this.emitter = param;
				if ( ref != null && ref.get() != null )
				{
					( ( Context )ref.get() ).registerReceiver( receiver, filter );
				}
				break;
			}
		}
	}

	@Override
	public final boolean isDisposed()
	{
		int mode = this.mode;
		boolean disposed = false;
		switch ( mode )
		{
			case 0:
			{
				if ( this.receiver == null )
				{
					disposed = true;
				}
				break;
			}
			default:
			{
				if ( this.receiver == null )
				{
					disposed = true;
				}
				break;
			}
		}
		return disposed;
	}

	@Override
	public final void dispose()
	{
		WeakReference ref = this.contextRef;
		switch ( this.mode )
		{
			case 0:
			{
				if ( ref != null && ref.get() != null && this.receiver != null )
				{
					( ( Context )ref.get() ).unregisterReceiver( this.receiver );
				}
				// receiver is cleared even when the context is gone, so isDisposed reports true
				// and a second dispose skips the unregister call.
				this.receiver = null;
				break;
			}
			default:
			{
				if ( ref != null && ref.get() != null && this.receiver != null )
				{
					( ( Context )ref.get() ).unregisterReceiver( this.receiver );
				}
				this.receiver = null;
				break;
			}
		}
	}
}
