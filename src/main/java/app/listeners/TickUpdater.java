/*
 * A Runnable that either passes a code to the snackbar object or redraws the cards from the
 * settings' buffer, read as a JSONObject, and then sets the tick and icon images. Every view and
 * collaborator is fixed in the constructor, so each run works on the same references.
 */
package app.listeners;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.n_2;
import com.lansano.otpublishers.headless.DrawableResources;

import org.json.JSONObject;

/**
 * Fills the cards from the settings' JSON and shows the tick icon, or passes 3 to the snackbar when the settings value is below 12.
 */
public final class TickUpdater implements Runnable {
 public final NoticeHelper host;
 public final OggPacketReader settings;
 public final CardView primaryCard;
 public final CardView secondaryCard;
 public final TextView titleView;
 public final TextView bodyView;
 public final Button actionButton;
 public final ImageView iconView;
 public final ImageView tickView;
 public final n_2 snackbar;

 public TickUpdater(NoticeHelper host, OggPacketReader settings, n_2 snackbar, CardView primaryCard, CardView secondaryCard, TextView titleView, TextView bodyView, Button actionButton, ImageView iconView, ImageView tickView) {
  this.host = host;
  this.settings = settings;
  this.snackbar = snackbar;
  this.primaryCard = primaryCard;
  this.secondaryCard = secondaryCard;
  this.titleView = titleView;
  this.bodyView = bodyView;
  this.actionButton = actionButton;
  this.iconView = iconView;
  this.tickView = tickView;
 }

 @Override
 public void run() {
  CardView primaryCard = this.primaryCard;
  CardView secondaryCard = this.secondaryCard;
  TextView titleView = this.titleView;
  TextView bodyView = this.bodyView;
  Button actionButton = this.actionButton;
  ImageView iconView = this.iconView;
  ImageView tickView = this.tickView;
  NoticeHelper host = this.host;
  // Acts as a null check: a null host throws NullPointerException here, before either branch runs.
  host.getClass();
  OggPacketReader settings = this.settings;
  // Values up to 11 take the snackbar path and draw nothing; for example, 11 calls do_(3), while
  // 12 redraws the cards.
  if (settings.lacingOffset < 12) {
   snackbar.do_(3);
  } else {
   // This is called only when the flag is set, and before the cards are updated.
   if (host.shouldRefresh) {
    snackbar.else_();
   }
   // The cast throws ClassCastException if the buffer holds any non-null value that is not a
   // JSONObject.
   NoticeHelper.updateCards(primaryCard, secondaryCard, titleView, bodyView, actionButton, iconView, tickView, (JSONObject) settings.buffer);
   // Set after updateCards, so the tick image is what tickView finally shows.
   tickView.setImageResource(DrawableResources.ot_notif_tick);
   NoticeHelper.applyIcon(settings, iconView);
  }
 }
}
