/*
 * Hosts the message dialog for MessageHub's active MessageController. On create or on a new
 * intent, it takes the controller's DialogState and shows a graphic or text dialog under the tag
 * "message_dialog". For Action content it handles the action directly. handleAction tracks and
 * logs the first action, performs it (URL, email, blocking URL or nested creative), marks the
 * state handled and, when needed, closes the controller and finishes. With no usable controller or
 * state, the controller is closed and the activity finishes.
 */
package com.brivirel.am3.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivirel.am3.model.Spot;

import java.util.List;

import unnamed.ActionContent;
import unnamed.ActionType;
import unnamed.Am3Executors;
import unnamed.Am3Runtime;
import unnamed.BackgroundTasks;
import unnamed.BaseDialogFragment;
import unnamed.BaseFragmentActivity;
import unnamed.ClickTrackingTask;
import unnamed.ContentType;
import unnamed.DialogState;
import unnamed.EmailAction;
import unnamed.FilterResult;
import unnamed.FragmentHostManager;
import unnamed.GraphicMessageDialog;
import unnamed.MessageAction;
import unnamed.MessageContent;
import unnamed.MessageController;
import unnamed.MessageData;
import unnamed.MessageHub;
import unnamed.MessageState;
import unnamed.SpotCampaign;
import unnamed.SpotTracker;
import unnamed.TextMessageDialog;
import unnamed.UrlAction;
import unnamed.UrlHandlers;
import unnamed.UrlTracker;

public class MessageActivity extends BaseFragmentActivity {
    /**
     * Taken from the controller. Its spotTracked and actionHandled flags keep tracking and logging
     * from repeating.
     */
    private DialogState dialogState;
    private MessageData message;
    private MessageController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MessageHub.instance is created on demand before each use here, so a null hub never
        // throws.
        if (MessageHub.instance == null) {
            MessageHub.instance = new MessageHub();
        }
        controller = MessageHub.instance.activeController;
        // Goes on only while the controller reports ON_SCREEN. Otherwise the controller is closed
        // and the activity finishes.
        if (controller != null && controller.getState() == MessageState.ON_SCREEN) {
            dialogState = controller.dialogState;
            message = controller.message;
            if (dialogState == null) {
                if (MessageHub.instance == null) {
                    MessageHub.instance = new MessageHub();
                }
                MessageController activeController = MessageHub.instance.activeController;
                if (activeController != null) {
                    activeController.close();
                }
                finish();
                return;
            }
            // Skips showing when the fragment manager already holds a dialog under the tag, so a
            // second dialog is not stacked.
            boolean shown = fragments.host.fragmentManager.findByTag("message_dialog") != null;
            if (!(shown)) {
                showDialog();
            }
        } else {
            if (MessageHub.instance == null) {
                MessageHub.instance = new MessageHub();
            }
            MessageController activeController = MessageHub.instance.activeController;
            if (activeController != null) {
                activeController.close();
            }
            finish();
        }
    }

    private void showDialog() {
        FragmentHostManager supportFragmentManager =
                fragments.host.fragmentManager;
        MessageContent currentContent = dialogState.content;
        BaseDialogFragment fragment = null;
        // Action content shows no fragment because its action runs at once. A content type with no
        // case here leaves fragment null, and nothing is shown.
        switch (currentContent.contentType) {
            case Action:
                handleAction(((ActionContent) currentContent).action);
                return;
            case Graphic:
                fragment = new GraphicMessageDialog();
                break;
            case Text:
                fragment = new TextMessageDialog();
                break;
        }
        if (fragment != null)
            fragment.show(supportFragmentManager,
                    "message_dialog");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces any dialog under the tag with one for the controller's current state,
        // dismissing the old one first.
        super.onNewIntent(intent);
        if (MessageHub.instance == null) {
            MessageHub.instance = new MessageHub();
        }
        MessageController controller = MessageHub.instance.activeController;
        if (controller == null) {
            if (MessageHub.instance == null) {
                MessageHub.instance = new MessageHub();
            }
            MessageController activeController = MessageHub.instance.activeController;
            if (activeController != null) {
                activeController.close();
            }
            finish();
            return;
        }
        dialogState = controller.dialogState;
        boolean shown = fragments.host.fragmentManager.findByTag("message_dialog") != null;
        if (shown) {
            BaseDialogFragment dialog = (BaseDialogFragment) fragments.host.fragmentManager.findByTag("message_dialog");
            if (dialog != null) {
                dialog.dismissDialog(false);
            }
        }
        showDialog();
    }

    /**
     * Closes the active controller, if any, before finishing the activity.
     */
    private void dismiss() {
        if (MessageHub.instance == null) {
            MessageHub.instance = new MessageHub();
        }
        MessageController activeController = MessageHub.instance.activeController;
        if (activeController != null) {
            activeController.close();
        }
        finish();
    }

    public final void handleAction(MessageAction action) {
        // On the first handled action, tracks the spot unless it is already tracked. For
        // non-Action content it also tracks and logs the content.
        if (!dialogState.actionHandled) {
            if (!dialogState.spotTracked) {
                SpotTracker tracker = controller.tracker;
                Spot s = dialogState.spotHolder.spot;
                // A spot without a key gets one built from its kind and tag. Tag "t" with prefix
                // "p" gives "pt", or just "p" for AUTO.
                if (s.key == null)
                    s.key = Spot.withPrefix(s.kind, s.tag);
                tracker.trackSpot(s.key);
            }
            if (dialogState.content.contentType != ContentType.Action) {
                trackActions(dialogState.content);
                MessageContent content = dialogState.content;
                if (content != null)
                    controller.eventLogger.logEvent(dialogState.spotHolder, content,
                            "_1d6b5aac3ee656f48a18fcaae17b5503");
            }
        }
        // check action and do corresponding action from it
        if (action == null) {
            dismiss();
            return;
        }
        // Creative actions skip this event log.
        if (!dialogState.actionHandled)
            if (action.type != ActionType.Creative)
                if (action != null)
                    controller.eventLogger.logEvent(dialogState.spotHolder, action,
                            "_db0ab7c959c027987ac120a6f8ddf73e");
        // Url, Email and unknown types close after acting. Blocking stays open. Creative closes
        // only if the controller fails to show the nested content.
        boolean dismissWhenCreativeIs = false;
        switch (action.type) {
            case Url:
                openUrl((UrlAction) action, true);
                dismissWhenCreativeIs = true;
                break;
            case Email:
                sendEmail((EmailAction) action);
                dismissWhenCreativeIs = true;
                break;
            case Blocking:
                openUrl((UrlAction) action, false);
                break;
            case Creative:
                dismissWhenCreativeIs = !openCreative((MessageContent) action);
                break;
            default:
                dismissWhenCreativeIs = true;
                break;
        }
        // creative actions are not tracked here
        if (!dialogState.actionHandled)
            if (action.type != ActionType.Creative) {
                trackActions(action);
                if (action != null)
                    controller.eventLogger.logEvent(dialogState.spotHolder, action,
                            "_1d6b5aac3ee656f48a18fcaae17b5503");
            }
        // Set after acting, so later calls on this same state skip all tracking and logging.
        dialogState.actionHandled = true;
        if (dismissWhenCreativeIs)
            dismiss();
    }

    public final void handleMessage(FilterResult filterResult) {
        // A null filter result closes without running any action.
        if (filterResult == null) {
            dismiss();
            return;
        }
        handleAction(filterResult.action);
    }

    private void sendEmail(EmailAction action) {
        // Any failure to start the email activity is swallowed. handleAction still closes
        // afterwards, because Email sets the dismiss flag.
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{action.email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, action.subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, action.text);
            startActivity(emailIntent);
        } catch (Exception e) {
        }
    }

    private boolean openCreative(MessageContent creative) {
        // Copies the current state with the creative as content. spotTracked is true so the spot
        // is not tracked again. actionHandled is false so the creative's actions are tracked. The
        // result reports whether the controller showed it.
        DialogState state = new DialogState(dialogState);
        state.content = creative;
        state.pendingAction = null;
        state.spotTracked = true;
        state.actionHandled = false;
        state.fromCreative = true;
        MessageController controller = this.controller;
        return controller.show(state, true, controller.displayTarget);
    }

    private void openUrl(UrlAction action, boolean trackUrl) {
        String url = action.url;
        // An empty URL falls back first to the campaign's override for this action type, then to
        // the campaign's default URL.
        if (TextUtils.isEmpty(url)) {
            SpotCampaign message = dialogState.campaign;
            if (message.actionOverrides != null) {
                UrlAction specialAction = (UrlAction) message.actionOverrides
                        .get(action.type);
                if (specialAction != null)
                    url = specialAction.url;
            }
            if (TextUtils.isEmpty(url))
                url = message.defaultUrl;
        }
        // Tracking happens before the empty check, so it runs even when no URL was found.
        if (trackUrl)
            UrlTracker.track(url);
        // Stops when the URL is empty or a registered UrlHandler consumes it. Only otherwise does
        // an ACTION_VIEW intent open it.
        if (TextUtils.isEmpty(url)
                || UrlHandlers.getInstance().handle(action, dialogState.spotHolder, url))
            return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String scheme = url.startsWith("www.") ? "http://" + url : url;
            intent.setData(Uri.parse(scheme));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void trackActions(MessageAction action) {
        if (action == null)
            return;
        List<String> trackTypes = action.trackTypes;
        if (trackTypes == null)
            return;
        // "click" runs a ClickTrackingTask with the current time on the background executor.
        // "impression" is tracked directly. A list may hold both.
        if (trackTypes.contains("click")) {
            SpotCampaign msg = dialogState.campaign;
            SpotTracker tracker = controller.tracker;
            long time = System.currentTimeMillis();
            BackgroundTasks.run(new ClickTrackingTask(tracker, Am3Runtime.instance.getConfig(), msg, time), Am3Executors.background());
        }
        if (trackTypes.contains("impression")) {
            controller.tracker.trackImpression(dialogState.campaign);
        }
    }

    @Override
    public void onBackPressed() {
        // While a dialog is shown, the back press is not handled here. Otherwise it closes the
        // controller and finishes.
        boolean shown = fragments.host.fragmentManager.findByTag("message_dialog") != null;
        if (!shown) {
            if (MessageHub.instance == null) {
                MessageHub.instance = new MessageHub();
            }
            MessageController activeController = MessageHub.instance.activeController;
            if (activeController != null) {
                activeController.close();
            }
            finish();
        }
    }
}
