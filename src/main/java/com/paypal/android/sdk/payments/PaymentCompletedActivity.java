/*
 * Shows the screen that follows a payment. It has a message saying what was charged, a footer
 * reporting the logged-in PayPal user or a saved card with a button to log out or clear it, and
 * buttons to share a text receipt or finish. onCreate binds the payment service and reads the
 * ClientState from the saved bundle or the launching intent. showReceipt and updateStatusView need
 * the service, so onResume draws the receipt only once payPalService has been set, and the static
 * accessors give the listener and connection classes built with this activity a way into its
 * private members. On back or Done, the ClientState goes back to the caller under
 * "PP_ClientState".
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import app.checkout.model.PaymentCompletedDialogListener;
import app.checkout.model.PaymentCompletedDoneClickListener;
import app.checkout.model.PaymentCompletedForgetClickListener;
import app.checkout.model.PaymentCompletedLogOutListener;
import app.checkout.model.PaymentCompletedReceiptClickListener;
import app.checkout.model.PaymentCompletedServiceConnection;
import app.checkout.model.RequestBody2;
import app.checkout.ui.AmountFormatter;
import app.checkout.ui.Environment2;
import app.checkout.ui.PaymentStrings;
import app.checkout.ui.ReviewView;
import app.checkout.ui.ViewUtils;

import com.paypal.android.sdk.MessageKey;
import com.paypal.android.sdk.SavedCreditCard;

import io.card.payment.CardType;
import io.card.payment.CreditCard;

import java.util.Locale;

public class PaymentCompletedActivity extends Activity {
	private ReviewView layout;

	/**
	 * Stays null until assigned through setPayPalService; showReceipt and updateStatusView
	 * dereference it, so neither may run before that.
	 */
	private PayPalService payPalService;
	
	/**
	 * Holds whether bindService succeeded, so onDestroy unbinds only a connection that was
	 * actually made.
	 */
	private boolean bound;

	/**
	 * Receipt text cached by the first showReceipt call; later calls reuse it, so a card cleared
	 * afterwards does not change the charge message.
	 */
	private String message;

	private ClientState clientState;

	/**
	 * The same instance must go to bindService and unbindService, hence one final field per
	 * activity.
	 */
	private final ServiceConnection serviceConnection = new PaymentCompletedServiceConnection(this);
	
	/* (non-Javadoc)
	 * Update the status section at the bottom of the view. (The part where "your card number has been saved"
	 * appears.)
	 */
	private void updateStatusView()
	{
		String storedCCMsg = null;
		String clearButtonText = null;
		
		boolean hideStatusView = false;

		// For PayPal, the footer names the logged-in user with a log-out button, or is hidden when
		// logged out; for either card type, it describes the service's saved card only if one
		// exists and is valid, otherwise it is hidden.
		switch (clientState.paymentType)
		{
			case PayPal:
			{
				if(payPalService.isLoggedIn())
				{
					storedCCMsg = String.format(PaymentStrings.getString(MessageKey.YOU_ARE_LOGGED_IN_AS),
							payPalService.sessionData.userDisplayName);
					clearButtonText = PaymentStrings.getString(MessageKey.LOG_OUT_BUTTON);
				}
				else
				{
					hideStatusView = true;
				}
				break;
			}
			case SavedCreditCard:
			case OneTimeCreditCard:
			{
				SavedCreditCard savedCard = payPalService.getSavedCreditCard();
				if(savedCard != null && savedCard.isValid())
				{
					storedCCMsg = String.format(PaymentStrings.getString(MessageKey.YOUR_CARD_NUMBER_HAS_BEEN_SAVED), savedCard.cardType.toString(), savedCard.getRedactedNumber());
					clearButtonText = PaymentStrings.getString(MessageKey.CLEAR_CREDIT_CARD_INFO);
				}
				else
				{
					String invalidCardMessage = "invalid creditCard:" + savedCard;
					hideStatusView = true;
				}
				break;
			}
		}

		// Text and button are hidden or shown together, so the action button never appears without
		// the line explaining it.
		if(hideStatusView)
		{
			layout.footerText.setVisibility(View.GONE);
			layout.actionButton.setVisibility(View.GONE);
		}
		else
		{
			layout.footerText.setText(storedCCMsg);
			layout.actionButton.setText(ViewUtils.toButtonText(clearButtonText));
			layout.footerText.setVisibility(View.VISIBLE);
			layout.actionButton.setVisibility(View.VISIBLE);
		}
	}

	private void showReceipt()
	{
		// The message is built only on the first call; the screen below is refreshed every time.
		if (message == null)
		{
			PayPalPayment payment = clientState.paymentRequest.payment;
			String amountString = null;
			if(payment.amount != null)
			{
				amountString = AmountFormatter.format(Locale.getDefault(), Environment2.getInstance().getConfig().formatOptions,
						payment.amount.doubleValue(), payment.currencyCode, true);
			}
			// Starts as UNKNOWN so a card payment with neither a saved nor a client-state card
			// still formats a message.
			CardType ccType = CardType.UNKNOWN;
			switch(clientState.paymentType)
			{
				case PayPal:
				{
					layout.leftButton.setVisibility(View.GONE);
					message = String.format(
							PaymentStrings.getString(MessageKey.PAYMENT_SENT), amountString);
					break;
				}
				case SavedCreditCard:
				case OneTimeCreditCard:
				{
					// Only a saved-card payment consults the service's stored card; a one-time
					// payment depends on clientState.creditCard alone.
					if(clientState.paymentType == PaymentType.SavedCreditCard)
					{
						SavedCreditCard savedCard = payPalService.getSavedCreditCard();
						if(savedCard != null)
						{
							ccType = savedCard.cardType;
						}
					}
					// a card held in the client state takes precedence over the saved one
					CreditCard creditCard = clientState.creditCard;
					if(creditCard != null)
					{
						ccType = creditCard.getCardType();
					}
					message = String.format(
							PaymentStrings.getString(MessageKey.CREDIT_CARD_CHARGED), amountString, ccType.toString());	
					break;
				}
				default:
					Log.wtf("PaymentCompletedActivity", "trying to display an unknown payment kind");
					break;
			}
		}
		// Runs even with a cached message, so each resume redraws the text, the footer and the
		// environment styling of the footer section.
		layout.messageView.setText(message);
		updateStatusView();
		RequestBody2.applyEnvironment(layout.footerSection.contentView, payPalService.sessionData.environment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getClass().getSimpleName();
		PaymentStrings.configure(getIntent());
		
		// BIND_AUTO_CREATE starts the service if it is not running; the result flag decides
		// whether onDestroy unbinds.
		bound = bindService(RequestBody2.getServiceIntent(this), serviceConnection, Context.BIND_AUTO_CREATE);

		// The theme and window feature must be set before setContentView, since Android rejects
		// requestWindowFeature once content exists.
		setTheme(android.R.style.Theme_Holo_Light);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);

		layout = new ReviewView(this);
		setContentView(layout.rootView);

		RequestBody2.setupTitle(this, layout.titleView, MessageKey.THANK_YOU);

		layout.actionButton.setOnClickListener(new PaymentCompletedForgetClickListener(this));
		layout.rightButton.setText(PaymentStrings.getString(MessageKey.DONE_BUTTON));
		layout.rightButton.setOnClickListener(new PaymentCompletedDoneClickListener(this)); 
		layout.leftButton.setText(PaymentStrings.getString(MessageKey.SEND_RECEIPT_BUTTON));
		layout.leftButton.setOnClickListener(new PaymentCompletedReceiptClickListener(this));

		// On recreation the state comes from onSaveInstanceState; on first launch it comes from
		// the extra that launch put in the intent.
		if (savedInstanceState != null)
		{
			clientState = (ClientState) savedInstanceState.getParcelable("PP_ClientState");
		}
		else
		{
			// finish() only schedules closing, so execution continues to read the extra below even
			// when the intent fails validation.
			if (!RequestBody2.isIntentValid(this)) {
				finishWithState(Activity.RESULT_CANCELED);
				finish();
			}

			clientState = (ClientState) getIntent().getParcelableExtra("PP_ClientState");
		}
	}

	
	/**
	 * Opens a chooser to share a plain text receipt of the payment.
	 */
	public void onEmailReceiptButtonPress(View v)
	{
		PayPalPayment payment = clientState.paymentRequest.payment;
		String uiPrice = AmountFormatter.format(Locale.getDefault(), Environment2.getInstance().getConfig().formatOptions,
				payment.amount.doubleValue(), payment.currencyCode, true);
		String chooserTitle = PaymentStrings.getString(MessageKey.EMAIL_RECEIPT_BODY);
		String sbj = String.format(PaymentStrings.getString(MessageKey.EMAIL_RECEIPT_TITLE), payment.shortDescription);

		String ccInfo;
		switch (clientState.paymentType) {
			case SavedCreditCard:
				SavedCreditCard savedCreditCard = payPalService.getSavedCreditCard();
				// %02d pads to two digits, so a month of 3 and a year of 27 give "03/27"; a
				// four-digit year prints as is, e.g. "03/2027".
				ccInfo = String.format(Locale.getDefault(), "%s %s %02d/%02d",
						savedCreditCard.cardType.toString(), savedCreditCard.getRedactedNumber(),
						savedCreditCard.expiryMonth, savedCreditCard.expiryYear);
				break;
			case OneTimeCreditCard:
				CreditCard creditCard = clientState.creditCard;
				ccInfo = String.format(Locale.getDefault(), "%s %s %02d/%02d",
						creditCard.getCardType().toString(), SavedCreditCard.formatRedactedNumber(creditCard.getRedactedCardNumber()),
						creditCard.expiryMonth, creditCard.expiryYear);
				break;
			default:
				// PayPal payments land here and get fixed text instead of card details.
				ccInfo = "Credit card payment";
		}

		String body = String.format("%s\n%s\n%s", payment.shortDescription, uiPrice, ccInfo);

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, sbj);
		startActivity(Intent.createChooser(emailIntent, chooserTitle));
	}

	/**
	 * Forget credit card info, or log out of PayPal, depending on payment type and user input.
	 */
    public void onForgetButtonPress(View v) {
		// The ids are resolved by onCreateDialog below; with the deprecated managed-dialog API,
		// each dialog is created once and then reused on later showDialog calls.
		switch (clientState.paymentType) {
			case PayPal:
				@SuppressWarnings("deprecation")
				final int integer = DIALOG_LOG_OUT;
				showDialog(integer);
				break;
			case OneTimeCreditCard:
			case SavedCreditCard:
				@SuppressWarnings("deprecation")
				final int integer1 = DIALOG_CLEAR_CREDIT_CARD;
				showDialog(integer1);
				break;
			default:
				Log.wtf("PaymentCompletedActivity", "trying to forget an unknown payment kind");
		}
	}

	/**
	 * Static accessor lets the listener and connection classes, which are handed this activity,
	 * read its private service reference.
	 */
	public static PayPalService getPayPalService(PaymentCompletedActivity thisActivity)
	{
		return thisActivity.payPalService;
	}

	/**
	 * Returns its argument so the caller can assign and use the service in one expression.
	 */
	public static PayPalService setPayPalService(PaymentCompletedActivity thisActivity, PayPalService paypalservice)
	{
		thisActivity.payPalService = paypalservice;
		return paypalservice;
	}

	private void finishWithState(int resultCode)
	{
		// Reuses the launching intent as result data, so the caller gets its original extras back
		// along with the current ClientState.
		Intent data = getIntent();
		data.putExtra("PP_ClientState", clientState);
		setResult(resultCode, data);
	}

	public static void launch(Activity activity, ClientState clientState) {
		Intent intent = new Intent(activity, PaymentCompletedActivity.class);
		// Copies every extra of the calling activity, so PaymentStrings.configure and the intent
		// check in onCreate see the same configuration; request code 6 identifies this result in
		// the caller's onActivityResult.
		intent.putExtras(activity.getIntent());
		intent.putExtra("PP_ClientState", clientState);
		activity.startActivityForResult(intent, 6);
	}

	/**
	 * Static entry points let outside listeners redraw the footer or the whole receipt, for
	 * example after logging out or clearing a card.
	 */
	public static void refreshStatus(PaymentCompletedActivity paymentCompletedActivity) {
		paymentCompletedActivity.updateStatusView();
	}

	public static void refreshReceipt(PaymentCompletedActivity paymentCompletedActivity) {
		paymentCompletedActivity.showReceipt();
	}

	@Override
	public void onBackPressed()
	{
		// The result must be set before super.onBackPressed finishes the activity, or the caller
		// would not receive it.
		finishWithState(Activity.RESULT_OK);
		super.onBackPressed();
	}

	// Start dialogs

	@SuppressWarnings("deprecation")
	static final int DIALOG_LOG_OUT = 1;
	@SuppressWarnings("deprecation")
	static final int DIALOG_CLEAR_CREDIT_CARD = 2;
	@Override
	public Dialog onCreateDialog(int id, Bundle args)
	{
		DialogInterface.OnClickListener listener;
		MessageKey titleKey;
		MessageKey messageKey;
		switch (id) {
			case DIALOG_LOG_OUT:
				listener = new PaymentCompletedLogOutListener(this);
				titleKey = MessageKey.LOG_OUT;
				messageKey = MessageKey.CONFIRM_LOG_OUT;
				break;
			case DIALOG_CLEAR_CREDIT_CARD:
				listener = new PaymentCompletedDialogListener(this);
				titleKey = MessageKey.CLEAR_CC_ALERT_TITLE;
				messageKey = MessageKey.CONFIRM_CLEAR_CREDIT_CARD_INFO;
				break;
			// Any other id produces no dialog.
			default:
				return null;
		}
		return RequestBody2.createConfirmDialog(this, titleKey, messageKey, listener);
    }
    // End dialogs

	@Override
	public void onDestroy()
	{
		// Unbinding a connection that was never bound throws, so the flag guards it and is reset
		// afterwards.
		if (bound) {
			unbindService(serviceConnection);
			bound = false;
		}
		super.onDestroy();
	}

	public void onDoneButtonPress(View v)
	{
		// Same result as pressing back, followed by an explicit finish.
		finishWithState(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		getClass().getSimpleName();
		
		// On the first resume, the service is usually not connected yet; until payPalService is
		// set, the receipt is not drawn here.
		if (payPalService != null) {
			showReceipt();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stores the state under the same key that onCreate reads when the bundle is non-null.
		outState.putParcelable("PP_ClientState", clientState);
	}
}
