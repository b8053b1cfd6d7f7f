/*
 * Shows a paged list of platform messages, opens one into a detail pane, and runs whatever action
 * that message's type offers. onShow inflates a layout for the current orientation and wires the
 * views. It then either asks for the first page, or shows a MessageItem passed in as data and
 * skips the list. Each page reply goes to MessageListCallback, which appends to the shared
 * messages list, recounts unread items and hooks scroll-to-end paging through the handler. Back
 * steps out of an embedded web page first, then out of the detail, then closes the activity.
 * onDestroy may broadcast the unread count and always unbinds the helper app's user service.
 */
package com.bridetra.platform.view.desktools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.bdgame.sdk.obf.n;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.net.RequestCallback;
import com.bridetra.platform.net.RequestSender;
import com.bridetra.platform.net.NetworkUtil;
import com.bridetra.platform.protocol.ResponseData;
import com.bridetra.platform.viewcontrol.ViewMessage;
import com.bridetra.platform.viewcontrol.ViewTypes;
import com.bridetra.platform.ui.entity.MessageItem;
import com.bridetra.platform.ui.entity.MessageListResult;
import com.bridetra.platform.ui.util.DKDialogUtil;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.ImageLoader;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ConfigStore;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.util.LoginHelper;
import com.bridetra.platform.util.PackageUtil;
import com.bridetra.platform.util.DkLogger;
import com.bridetra.platform.view.BaseView;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.helper.PlatformHelper;
import com.bridetra.platform.ui.util.UiStateUtil;
import com.bridetra.platform.ui.util.FastClickUtil;
import com.bridetra.game.helper.ex.uservice.IUserService;

import java.util.ArrayList;

public class MessageView extends BaseView {
	/**
	 * Paging cursor sent with each list request. It starts at "0" for the first page and is
	 * replaced by the cursor each reply returns.
	 */
	private String cursorId = "0";
	private RelativeLayout loadMoreFooter;
	private Button disabledButton;
	private RelativeLayout contentContainer;
	private LinearLayout detailLayout;
	private FrameLayout networkErrorLayout;
	private TextView titleView;
	private PlatformHelper helper;
	private RelativeLayout notExistLayout;
	private View shadowView;
	private LinearLayout headLayout;
	private ImageView closeButton;
	private TextView contentView;
	private TextView sourceView;
	private TextView contentTitleView;
	private TextView dateView;
	private LinearLayout imageContainer;
	private LinearLayout contentLayout;
	/**
	 * Every loaded message across all pages, in load order. The adapter, the item click listener
	 * and WelfareCallback all index into it by list position.
	 */
	private ArrayList<MessageItem> messages = new ArrayList();
	/**
	 * Runs on the main thread. Message 0 asks for the next page. Message 1 hides and detaches the
	 * loading footer once a reply brings no new items.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				loadMessageList();
				break;
			case 1:
				loadMoreFooter.setVisibility(View.GONE);
				listView.removeFooterView(loadMoreFooter);
			}
		}
	};
	/**
	 * Taken from the last list reply. When set, unread rows show the hint variant of their icon.
	 */
	private boolean showHint;
	/**
	 * Only the first list request hides the shadow and shows the full progress layout. Later pages
	 * show only the footer.
	 */
	private boolean firstLoad = true;
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Kept so WelfareCallback can later change the type of this same item.
			selectedIndex = position;
			LinearLayout itemLayout = (LinearLayout) view;
			int iconId;
			// Type 1 gets the operation icon and any other type gets the system icon. Setting it
			// on the tapped row drops the hint icon at once, without rebinding the adapter.
			if (1 == messages.get(position).getType()) {
				iconId = ResourceUtil.getDrawableId(context,
						"dk_message_operation");
			} else {
				iconId = ResourceUtil.getDrawableId(context,
						"dk_message_system");
			}
			((ImageView) itemLayout
					.findViewById(ResourceUtil.getViewId(context,
							"dk_message_item_iv"))).setBackgroundResource(iconId);
			showDetail(messages.get(position));
			// Status "1" means unread. Switching it to "2" locally means a second tap on the same
			// row does not lower unreadCount again.
			if ("1"
					.equals(messages.get(position).getStatus())) {
				unreadCount = unreadCount - 1;
				messages.get(position).setStatus("2");
			}
			// The read report goes out on every tap, whatever the status, and its reply is
			// ignored.
			loadMessageDetail(messages.get(position).getId());
		}
	};
	private ImageView backButton;
	private android.view.View.OnClickListener closeClickListener = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			// Finishes the hosting activity from any state, including detail and web mode.
			DkPlatform.getInstance().getActivityHolder().getActivity().finish();
		}
	};
	private String messageId;
	/**
	 * Operation code passed to the user service. dispatchAction sets it from the button type.
	 */
	private int operationType;
	private UserServiceConnection serviceConnection;
	/**
	 * Set when the service connects and null before that or after a disconnect. dispatchAction
	 * skips the remote call while it is null.
	 */
	private IUserService userService;
	/**
	 * Where to get the helper app, used by the install dialog. It comes from the list reply, or
	 * from ConfigStore when the view opens on a single message.
	 */
	private String appUrl;
	/**
	 * Version of the helper app that the install check requires.
	 */
	private String appVersion;
	private WebView webView;

	/**
	 * Caches the four row views in the row's tag, so getView looks them up once per inflated row.
	 */
	static class ViewHolder {
		TextView titleView;
		TextView timeView;
		TextView overviewView;
		ImageView iconView;

		ViewHolder() {
		}
	}

	/**
	 * Ignores every result. Used for read reports, where the view needs no reply.
	 */
	class EmptyCallback implements RequestCallback {

		@Override
		public void onSuccess(final int reqCode, ResponseData data,
				int result) {
		}

		@Override
		public void onFailure(final int reqCode, int httpStatus, int errorCode,
				String failDes) {

		}

		@Override
		public void onUpdate(long current, long total, int reqCode) {

		}

		@Override
		public void onProgress(Progress progress, int reqCode) {

		}
	}

	/**
	 * True while the detail pane is shown. The list reply keeps the list hidden then, and
	 * handleBack uses it to pick its step.
	 */
	private boolean inDetail;

	/**
	 * Passes the app id and a callback to k. Only on result code 0 does the callback broadcast the
	 * visitor update action and finish the activity; any other code does nothing.
	 */
	private void sendVisitorUpdate() {
		k.a().c(DkPlatform.getInstance().getAppId(),
				new n<Void>() {
					@Override
					public void a(int resultCode, String resultMessage,
							Void data) {
						if (0 == resultCode) {
							Intent intent = new Intent(
									"com.bridetra.ACTION_VISITOR_UPDATE");
							MessageView.this.context
									.sendBroadcast(intent);
							DkPlatform.getInstance().getActivityHolder()
									.getActivity().finish();
						}
					}
				});
	}

	/**
	 * Handles button types 2, 3 and 6 through a chain of checks. No current user means nothing
	 * happens. A guest triggers the visitor update. A user of another type is sent to login. A
	 * user of the tested type whose account value is null or empty is sent to binding. If the
	 * helper app is missing at appVersion, the install dialog opens. Only when every check passes
	 * is the operation sent to the user service.
	 */
	private void dispatchAction(int buttonType, BaseView target,
			MessageItem item) {
		BDPlatformUser user = k.a().g(DkPlatform.getInstance()
				.getAppId());
		if (user != null) {
			if (user.isGuest()) {
				sendVisitorUpdate();
			} else {
				// A user whose type is not the one tested here is sent to the login screen.
				if (user.getUserType() != BDPlatformUser.UserType.Baidu
						&& !user.isGuest()) {
					LoginHelper.showLogin();
				} else {
					if (user.getUserType() == BDPlatformUser.UserType.Baidu
							&& (user.getBaiduBDUSS() == null || user
									.getBaiduBDUSS().equals(""))) {
						// Setting this makes onDestroy skip the page mode reset and the unread
						// broadcast while account binding runs.
						waitingLogin = true;
						LoginHelper.bindBaiduAccount(context);
					} else {
						if (!PackageUtil.isInstalled(context,
								"com.bridetra.game.helper", appVersion)) {
							DKDialogUtil.getInstance().setActivity(
									DkPlatform.getInstance()
											.getActivityHolder(
													).getActivity());
							String tip = null;
							// Type 6 gets its own install text, while types 2 and 3 share the
							// message text.
							if (buttonType == 6) {
								tip = getString("dk_dialog_install_content_draw");
							} else {
								tip = getString("dk_dialog_install_content_msg");
							}

							DKDialogUtil.getInstance().showInstallDialog(tip, appUrl,
									appVersion);
						} else {
							// Operation codes understood by the helper app's user service
							switch (buttonType) {
							// Only types 2, 3 and 6 reach this point from ActionClickListener, so
							// each has a case. For example, type 2 sends operation 4 with gift
							// parameters built from the item link.
							case 6:
								operationType = 1;
								requestParams = RequestBuilder.getInstance()
										.buildDrawUrl(3, item.getLink(), "",
												item.getTitle(), 0);
								break;
							case 2:
								operationType = 4;
								requestParams = RequestBuilder.getInstance()
										.buildGiftUrl(item.getLink());
								break;
							case 3:
								operationType = 2;
								requestParams = RequestBuilder.getInstance()
										.buildActivityUrl(item.getLink());
								break;
							}
							try {
								// While the service is not yet connected, the action is dropped
								// without any message. ensureService can bind again.
								if (userService != null) {
									int code = userService.performOperation(
											operationType, requestParams);
									DkLogger.getLogger(getClass().getName())
											.debug("code:" + code);
								}
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * updateButtons binds one listener to the shown item. Handling is chosen from the messageType
	 * field, and FastClickUtil filters out rapid repeat taps.
	 */
	class ActionClickListener implements android.view.View.OnClickListener {
		MessageItem item = null;

		public ActionClickListener(MessageItem messageitem) {
			item = messageitem;
		}

		public void onClick(View v) {

			if (!FastClickUtil.isFastClick()) {
				switch (messageType) {
				case 2:
					dispatchAction(messageType, MessageView.this, item);
					break;
				case 3:
					dispatchAction(messageType, MessageView.this, item);
					break;
				case 4:
					openLink(item);
					break;
				case 5:
					// Set before openWebPage, so the page start and progress callbacks toggle the
					// spinner and the WebView.
					webLoading = true;
					openWebPage(item);
					break;
				case 6:
					dispatchAction(messageType, MessageView.this, item);
					break;
				case 7:
					PackageUtil.openDownload(context,
							item.getLink());
					break;
				// Types 8, 11 and 14 are the claimable welfare types.
				case 8:
				case 11:
				case 14:
					fetchWelfare(item);
				}
			}
		}

		/**
		 * Type 8 gives welfareType 2, and types 11 and 14 both give 1. While welfareBusy is set,
		 * taps send nothing. The flag clears on a retryable failure or when showDetail opens a
		 * message.
		 */
		private void fetchWelfare(MessageItem item) {
			int welfareType = 8 == item.getType() ? 2 : (11 == item.getType() ? 1 : 1);
			
			if (!welfareBusy) {							
				String requestParams = RequestBuilder.getInstance()
						.buildWelfareUrl(item.getId(), "", welfareType, item.getLink());
				RequestSender.getInstance().send(Constants.DK_GET_WELFARE,
						58,requestParams,
						new WelfareCallback());
				// Stays set after a success, so the same claim cannot be sent twice from this
				// detail.
				welfareBusy = true;
			}
		}

		/**
		 * Hands the link to whatever activity handles ACTION_VIEW for that URI.
		 */
		private void openLink(MessageItem item) {
			Uri uri = Uri.parse(item.getLink());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}
	}

	/**
	 * Handles the reply to one page request.
	 */
	class MessageListCallback implements RequestCallback {

		public void onSuccess(int reqCode, ResponseData data,
				final int result) {
			final MessageListResult messageListResult = (MessageListResult) data;
			// Cleared first, so a later scroll can ask again even when this reply turns out empty.
			listBusy = false;

			cursorId = messageListResult.getCursorId();
			showHint = messageListResult.isShowHint();
			appUrl = messageListResult.getAppUrl();
			appVersion = messageListResult.getAppVersion();
			// Stored so a later onShow that opens a single message still has the helper app URL
			// and version, since that path makes no list request.
			ConfigStore.getInstance(context).putString("dkAppUrl", appUrl);
			ConfigStore.getInstance(context).putString("dkAppVersion", appVersion);

			messages.addAll(messageListResult.getMessages());
			networkErrorLayout.setVisibility(View.GONE);
			// There are three outcomes. Nothing loaded at all shows the not-exist layout. A
			// non-empty new page updates counts and the list. Earlier pages followed by an empty
			// page show the "no more" toast and remove the footer.
			if (null != messages && 0 != messages.size()) {
				if (null != messageListResult.getMessages()
						&& 0 != messageListResult.getMessages().size()) {
					// Recounts over all loaded messages instead of adding this page's unread
					// items. Items already opened keep status "2", so taps made before this reply
					// stay counted. For example, 40 items with three at status "1" give 3.
					unreadCount = 0;
					for (int i = 0; i < messages.size(); i++) {
						if ("1".equals(messages.get(i).getStatus())) {
							unreadCount++;
						}
					}

					totalCount = messages.size();
					// Installed again on every non-empty page. It reads only fields, so replacing
					// it changes nothing.
					listView.setOnScrollListener(new AbsListView.OnScrollListener() {

						@Override
						public void onScrollStateChanged(AbsListView view,
								int scrollState) {

							// Load the next page once the last item is reached and a full page was loaded
							if (lastVisible == totalCount
									&& scrollState == SCROLL_STATE_IDLE) {
								// totalCount is the number of loaded messages, and each request
								// asks for 20. listBusy is set before posting, so idle events that
								// arrive while the reply is pending queue no second request.
								if (totalCount >= 20 && !listBusy) {
									listBusy = true;
									loadMoreFooter.setVisibility(View.VISIBLE);
									handler.sendEmptyMessage(0);
								}

							}
						}

						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
							// The footer row sits at index messages.size(). With 20 messages, the
							// footer showing as the last visible row gives lastVisible 20, which
							// equals totalCount.
							lastVisible = firstVisibleItem + visibleItemCount
									- 1;
						}

					});

					// A reply that lands while a detail is open must not show the list over it.
					if (!inDetail) {
						listView.setVisibility(View.VISIBLE);
					}

					// The adapter is attached on the first non-empty page only. Later pages just
					// notify it.
					if (adapterNotSet) {
						listView.setAdapter(adapter);
						adapterNotSet = false;
					} else {
						adapter.notifyDataSetChanged();
					}

					progressLayout.setVisibility(View.GONE);
					shadowView.setVisibility(View.VISIBLE);
				} else {
					progressLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					ToastUtil
							.show(context,
									context.getResources()
											.getString(ResourceUtil.getStringId(context,
													"dk_message_nomore")));
					// Once the footer is removed, lastVisible can reach at most totalCount - 1, so
					// the scroll listener asks for no more pages.
					handler.sendEmptyMessage(1);
				}

			} else {
				// The first reply was empty, so there is nothing to list.
				notExistLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
			}
		}

		public void onUpdate(long completed, long total, int reqCode) {

		}

		private MessageListCallback() {
		}

		public void onProgress(Progress progress, int reqCode) {
		}

		/**
		 * Clears listBusy so a retry or a later scroll can ask again. Codes 1001, 504 and the
		 * default case show the error layout. Code 1004 opens the session expired dialog.
		 */
		public void onFailure(final int reqCode, int httpStatus, int errorCode,
				String failDes) {
			listBusy = false;
			switch (errorCode) {
			// Passing null keeps the text already in the error layout.
			case 1001:
				if (!NetworkUtil.isNetworkAvailable()) {
					showNetworkError(null);
				} else {
					showNetworkError(null);
				}
				break;
			case 1004: {
				DKDialogUtil.getInstance().setActivity(
						DkPlatform.getInstance().getActivityHolder()
								.getActivity());
				DKDialogUtil.getInstance().showSessionExpiredDialog();
				break;
			}
			case 504: {
				String tip = context.getString(ResourceUtil.getStringId(context,
						"dk_tip_payment_network_time_out"));
				// Fills the string's format placeholder with an empty string.
				tip = String.format(tip, "");
				showNetworkError(tip);
				break;
			}
			default:
				// The failure description from the server fills the placeholder of the error text.
				String tip = context.getString(ResourceUtil.getStringId(context,
						"dk_user_request_error"));
				tip = String.format(tip, failDes);
				showNetworkError(tip);
				break;
			}

		}
	}

	/**
	 * Index of the last visible row, counting the footer. The scroll listener compares it with
	 * totalCount.
	 */
	private int lastVisible;
	/** Set while a next page is asked for, so a second scroll to the end asks for it once. */
	private boolean listBusy;
	/**
	 * The count is messages.size(). getItem returns the position as an Integer, not the
	 * MessageItem.
	 */
	private BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return messages.size();
		}

		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A fresh row is inflated in the layout for the current orientation. A recycled row
			// reuses the holder kept in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				if (DkPlatform.getInstance().isLandscape()) {
					convertView = LayoutInflater.from(context).inflate(
							ResourceUtil.getLayoutId(context,
									"dk_message_lv_item_landscape"), null);
				} else {
					convertView = LayoutInflater.from(context).inflate(
							ResourceUtil.getLayoutId(context,
									"dk_message_lv_item_port"), null);

				}
				holder.titleView = (TextView) convertView.findViewById(
						ResourceUtil.getViewId(context, "dk_message_item_title"));
				holder.timeView = (TextView) convertView.findViewById(
						ResourceUtil.getViewId(context, "dk_message_item_time"));
				holder.overviewView = (TextView) convertView.findViewById(
						ResourceUtil.getViewId(context, "dk_message_item_overview"));
				holder.iconView = (ImageView) convertView
						.findViewById(ResourceUtil.getViewId(context,
								"dk_message_item_iv"));

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every branch sets the icon, because a recycled row still carries the previous item's
			// icon.
			if (showHint
					&& "1".equals(messages.get(position).getStatus())) {
				int imgId;
				if (1 == messages.get(position).getType()) {
					imgId = ResourceUtil.getDrawableId(context,
							"dk_message_operation_hint");
				} else {
					imgId = ResourceUtil.getDrawableId(context,
							"dk_message_system_hint");
				}
				holder.iconView.setBackgroundResource(imgId);
			} else {
				if (1 == messages.get(position).getType()) {
					holder.iconView
							.setBackgroundResource(ResourceUtil
									.getDrawableId(
											context,
											"dk_message_operation"));
				} else {
					holder.iconView
							.setBackgroundResource(ResourceUtil
									.getDrawableId(
											context,
											"dk_message_system"));
				}
			}

			holder.titleView.setText(messages.get(position).getTitle());
			holder.timeView.setText(messages.get(position).getDate());
			// The overview is parsed as HTML, so its markup is rendered and not shown as text.
			holder.overviewView.setText(Html.fromHtml(messages.get(position)
					.getOverview()));

			return convertView;
		}
	};
	/**
	 * Last operation parameters built by dispatchAction, sent to the user service.
	 */
	private String requestParams = "";
	/**
	 * Set when account binding starts. It makes onDestroy skip its page mode reset and unread
	 * broadcast.
	 */
	private boolean waitingLogin;
	private ListView listView;
	private Button actionButton;
	/**
	 * True until the first non-empty page attaches the adapter.
	 */
	private boolean adapterNotSet = true;
	/**
	 * Unread count, recomputed on each page and lowered per first tap. onDestroy broadcasts it.
	 */
	private int unreadCount;
	/**
	 * Number of loaded messages, compared with lastVisible and with the page size of 20.
	 */
	private int totalCount;

	/**
	 * On success, swaps in the disabled "got" button. For a list-opened detail it also turns type
	 * 8 into 9, 11 into 12 and 14 into 15, so reopening the item lets updateButtons show the
	 * claimed state.
	 */
	class WelfareCallback implements RequestCallback {

		@Override
		public void onSuccess(final int reqCode, ResponseData data,
				int result) {
			ToastUtil.show(context, getString("dk_message_get_success"));
			int type = 0;
			disabledButton.setText(getString("dk_message_bt_got"));
			disabledButton.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			// A view opened on a single message has an empty list, so selectedIndex points at
			// nothing and the type change is skipped.
			if (!hasInitialMessage) {
				switch (messages.get(selectedIndex).getType()) {
				case 8:
					type = 9;
					break;
				case 11:
					type = 12;
					break;
				case 14:
					type = 15;
					break;								
				}

				messages.get(selectedIndex).setType(type);
			}
			
			
		}

		@Override
		public void onFailure(final int reqCode, int httpStatus, int errorCode,
				String failDes) {
			// Codes 1089 and 1091 show their own toast and allow another attempt. Code 1004 opens
			// the session dialog and leaves welfareBusy set, so no retry is possible until a
			// detail is reopened.
			if (1089 == errorCode) {
				ToastUtil.show(context, getString("dk_message_get_again"));	
				welfareBusy = false;
			} else if (1091 == errorCode){
				ToastUtil.show(context, getString("dk_message_get_passed"));	
				welfareBusy = false;
			} else {
				if (errorCode == 1004) {
					DKDialogUtil.getInstance().setActivity(
							DkPlatform.getInstance().getActivityHolder()
									.getActivity());
					DKDialogUtil.getInstance().showSessionExpiredDialog();
				} else {
					ToastUtil.show(context,
							getString("dk_message_get_fail"));
					welfareBusy = false;
				}
			}
		}

		@Override
		public void onUpdate(long current, long total, int reqCode) {
		}

		private WelfareCallback() {

		}

		@Override
		public void onProgress(Progress progress, int reqCode) {
		}
	}

	/**
	 * True while a web page is shown over the detail. handleBack steps back through web history
	 * first.
	 */
	private boolean webMode;

	class UserServiceConnection implements ServiceConnection {
		public void onServiceConnected(ComponentName name, IBinder service) {
			// asInterface wraps the binder in the AIDL proxy for IUserService.
			userService = IUserService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			userService = null;
		}
	}

	/**
	 * Spinner layout, shared by the first list load, the detail and the web page.
	 */
	private LinearLayout progressLayout;

	public MessageView(Context context) {
		super(context);
	}

	@Override
	protected void onBaseInit() {

	}

	@Override
	protected void initViewType() {
		viewType = ViewTypes.VT_DeskToolsMessageView;
	}

	@Override
	public void onShow(Object data) {
		// The layout is chosen by orientation before initViews looks anything up in it.
		helper = new PlatformHelper(context);

		if (DkPlatform.getInstance().isLandscape()) {
			rootView = (ViewGroup) View.inflate(context, 
					 ResourceUtil.getLayoutId(context,"dk_message_landscape"), null);
		} else {
			rootView = (ViewGroup) View.inflate(context, 
					 ResourceUtil.getLayoutId(context,"dk_message_portrait"), null);
		}

		initViews();
		// Null data takes the list path. Otherwise the given MessageItem opens straight into
		// detail, and hasInitialMessage then changes how back, welfare and onDestroy behave.
		if (null == data) {
			loadMessageList();
		} else {
			appUrl = ConfigStore.getInstance(context).getString("dkAppUrl");
			appVersion = ConfigStore.getInstance(context).getString("dkAppVersion");
			MessageItem messageItem = (MessageItem) data;
			hasInitialMessage = true;
			showDetail(messageItem);
			loadMessageDetail(messageItem.getId());
		}
		// Binding starts after the views exist. Until the connection arrives, userService is null
		// and dispatchAction does nothing.
		bindUserService();
	}

	private boolean hasInitialMessage;

	/**
	 * Binds by explicit package and action name. Each call makes a new connection and replaces the
	 * stored one, which onDestroy unbinds.
	 */
	private void bindUserService() {
		Intent intent = new Intent();
		intent.setPackage("com.bridetra.game.helper");
		intent.setAction("com.bridetra.game.helper.ex.uservice.IDKUserService");
		serviceConnection = new UserServiceConnection();
		context.bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page mode is turned off on pause. onDestroy turns it back on unless account binding is
		// pending.
		UiStateUtil.getInstance().setPageMode(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the soft keyboard hidden whenever the view returns.
		DkPlatform.getInstance().getActivityHolder().getActivity().getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Must run after rootView is inflated, since every lookup goes through it. It also wires the
	 * list, close and back listeners.
	 */
	private void initViews() {		
		headLayout = (LinearLayout)findViewById(ResourceUtil.getViewId(context,"dk_head"));
		titleView = (TextView) headLayout.findViewById(
				ResourceUtil.getViewId(context, "dk_tv_title"));
		titleView.setText(getString("dk_message_title"));
		closeButton = (ImageView)headLayout.findViewById(ResourceUtil.getViewId(context,"dk_payment_iv_close"));		
		backButton = (ImageView)headLayout.findViewById(ResourceUtil.getViewId(context,"dk_iv_payment_back"));
		actionButton = (Button) findViewById(
				ResourceUtil.getViewId(context, "dk_message_content_bt_canclick"));
		disabledButton = (Button) findViewById(
				ResourceUtil.getViewId(context, "dk_message_content_bt_noclick"));
		contentContainer = (RelativeLayout) findViewById(
				ResourceUtil.getViewId(context, "dk_message_layout"));
		listView = (ListView) findViewById(ResourceUtil.getViewId(context, "dk_message_list"));

		loadMoreFooter = (RelativeLayout) LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "dk_message_refresh_footer"), null);
		// Not selectable: a tap on the footer is no message.
		listView.addFooterView(loadMoreFooter, null, false);

		notExistLayout = (RelativeLayout) findViewById(
				ResourceUtil.getViewId(context, "dk_message_not_exist"));
		detailLayout = (LinearLayout) findViewById(
				ResourceUtil.getViewId(context, "dk_message_detail"));

		listView.setOnItemClickListener(itemClickListener);
		closeButton.setOnClickListener(closeClickListener);
		backButton.setOnClickListener(backClickListener);
		progressLayout = (LinearLayout) findViewById(
				ResourceUtil.getViewId(context, "dk_layout_progress_account"));
		shadowView = findViewById(
				ResourceUtil.getViewId(context, "dk_account_user_shodow"));
		networkErrorLayout = (FrameLayout) findViewById(
				ResourceUtil.getViewId(context, "dk_layout_net_work_error"));
		contentLayout = (LinearLayout) findViewById(
				ResourceUtil.getViewId(context, "dk_message_content_layout"));
		contentView = (TextView) contentLayout.findViewById(
				ResourceUtil.getViewId(context, "dk_message_content"));
		sourceView = (TextView) contentLayout
				.findViewById(ResourceUtil.getViewId(context,
						"dk_messge_source"));
		contentTitleView = (TextView) contentLayout
				.findViewById(ResourceUtil.getViewId(context,
						"dk_message_content_title"));
		dateView = (TextView) contentLayout
				.findViewById(ResourceUtil.getViewId(context,
						"dk_messge_date"));
		imageContainer = (LinearLayout) contentLayout
				.findViewById(ResourceUtil
						.getViewId(context, "dk_message_iv"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!waitingLogin) {
			// Only reached when no account binding is pending.
			UiStateUtil.getInstance().setPageMode(true);
			// Only a view that loaded the list broadcasts its unread count.
			if (!hasInitialMessage) {
				sendUnreadBroadcast(unreadCount);
			}
		}

		// Nulled after unbinding so a second onDestroy does not unbind again.
		if (null != serviceConnection) {
			context.unbindService(serviceConnection);
			serviceConnection = null;
		}
	}

	/**
	 * Binds again when no service proxy is held. Each call made before a connection arrives
	 * creates another binding.
	 */
	public void ensureService() {
		if (null == userService) {
			bindUserService();
		}
	}

	@Override
	public void onMessage(ViewMessage message, Object data) {
	}

	/**
	 * Asks for 20 items from the current cursorId. The scroll listener's check of 20 depends on
	 * this size.
	 */
	private void loadMessageList() {
		if (firstLoad) {
			shadowView.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			firstLoad = false;
		}
		String requestParams = RequestBuilder.getInstance().buildMessageList(
				cursorId, "20", "", "");
		RequestSender.getInstance().send(Constants.DK_MESSAGE_INFO_URL,
				12, requestParams,
				new MessageListCallback());
	}

	/**
	 * A null msg keeps the layout's default text. The retry listener is replaced on each call, and
	 * retry asks again from the current cursorId.
	 */
	private void showNetworkError(String msg) {
		listView.setVisibility(View.GONE);
		Button retryButton = (Button) networkErrorLayout
				.findViewById(ResourceUtil.getViewId(context,
						"dk_btn_message_retry"));
		TextView tip = (TextView) networkErrorLayout
				.findViewById(ResourceUtil.getViewId(context,
						"dk_tv_network_error"));
		if (null != msg) {
			tip.setText(msg);
		}
		progressLayout.setVisibility(View.GONE);
		networkErrorLayout.setVisibility(View.VISIBLE);
		retryButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				networkErrorLayout.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				loadMessageList();
			}
		});
	}

	private boolean welfareBusy;

	private int selectedIndex;

	private int messageType;

	/**
	 * Steps back one level at a time. From detail it returns to the list, and from a web page it
	 * goes back through history, then to the detail. Otherwise, and always when opened on a single
	 * message, it finishes the activity.
	 */
	public void handleBack() {
		if (inDetail && !webMode && !hasInitialMessage) {
			detailLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			titleView.setText(getString("dk_message_title"));
			// showDetail appends a new ImageView on each open, so the old one is cleared here.
			if (imageContainer.getVisibility() == View.VISIBLE) {
				imageContainer.removeAllViews();
			}
			inDetail = false;
		} else if (webMode && !hasInitialMessage){
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				webMode = false;
				detailLayout.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				webLoading = false;
				// The WebView is stopped, removed and destroyed. openWebPage creates a new one the
				// next time.
				webView.stopLoading(); 
				contentContainer.removeView(webView);
				webView.destroy();
			}			
		} else {
			DkPlatform.getInstance().getActivityHolder().getActivity()
					.finish();
		}
	}

	private android.view.View.OnClickListener backClickListener = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			handleBack();
		}
	};

	/**
	 * Fills the detail pane from one item, sets its buttons and hides the list. It resets
	 * welfareBusy so the new item can be claimed.
	 */
	private void showDetail(MessageItem messageItem) {
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(getString("dk_message_content_title"));
		contentTitleView.setText(messageItem.getTitle());
		dateView.setText(messageItem.getDate());
		contentView.setText(Html.fromHtml(messageItem.getOverview()));

		// The source line is shown only when the source is non-empty.
		if (null != messageItem.getSource()
				&& !"".equals(messageItem.getSource())) {
			String source = String.format(context.getString(ResourceUtil
					.getStringId(context, "dk_message_content_source"),
					messageItem.getSource()));
			sourceView.setText(source);
			sourceView.setVisibility(View.VISIBLE);
		} else {
			sourceView.setVisibility(View.GONE);
		}

		// Adds a new ImageView for the icon URL. handleBack removes it when leaving the detail.
		if (null != messageItem.getIconUrl()
				&& !"".equals(messageItem.getIconUrl())) {
			ImageLoader loader = new ImageLoader();
			ImageView imageView = new ImageView(context);
			loader.load(messageItem.getIconUrl(), imageView);
			imageContainer.addView(imageView);
			imageContainer.setVisibility(View.VISIBLE);
		} else {
			imageContainer.setVisibility(View.GONE);
		}

		updateButtons(messageItem);
		listView.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);
		messageId = messageItem.getId();
		inDetail = true;

		welfareBusy = false;
		progressLayout.setVisibility(View.GONE);
	}

	/**
	 * Reports the message as read. EmptyCallback ignores the reply.
	 */
	private void loadMessageDetail(String id) {
		String requestParams = RequestBuilder.getInstance().buildMessageDetail(
				id, "");
		RequestSender.getInstance().send(Constants.DK_MESSAGE_INFO_READ_URL,
				15, requestParams,
				new EmptyCallback());
	}

	/**
	 * Resets both buttons first, then adjusts them by type. For example, type 12 shows the
	 * disabled "got" button and hides the action button. Types not listed hide both buttons.
	 */
	private void updateButtons(MessageItem messageItem) {
		String text = null;

		int type = messageItem.getType();
		actionButton.setEnabled(true);
		disabledButton.setEnabled(false);
		actionButton.setVisibility(View.VISIBLE);
		disabledButton.setVisibility(View.GONE);
		
		switch (type) {
		case 1:
			actionButton.setVisibility(View.GONE);
			break;
		case 2:
			text = getString("dk_message_bt_gift");
			actionButton.setText(text);
			break;
		case 3:
			text = getString("dk_message_bt_activity");
			actionButton.setText(text);
			break;
		case 4:
			text = getString("dk_message_bt_detail");
			actionButton.setText(text);
			break;
		case 5:
			text = getString("dk_message_bt_web");
			actionButton.setText(text);
			break;
		case 6:
			text = getString("dk_message_bt_draw");
			actionButton.setText(text);
			break;
		case 7:
			text = getString("dk_message_bt_download");
			actionButton.setText(text);
			break;
		case 8:
		case 11:
		case 14:
			text = getString("dk_message_bt_get");
			actionButton.setText(text);
			break;
		case 10:
		case 13:
		case 16:
			text = getString("dk_message_bt_passed");
			disabledButton.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			disabledButton.setEnabled(false);
			disabledButton.setText(text);
			break;
		case 9:
		case 12:
		case 15:
			text = getString("dk_message_bt_got");
			disabledButton.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			disabledButton.setEnabled(false);
			disabledButton.setText(text);
			break;
		default:
			actionButton.setVisibility(View.GONE);
			disabledButton.setVisibility(View.GONE);
			break;
		}

		// ActionClickListener reads this field to choose its handling.
		messageType = type;

		actionButton.setOnClickListener(new ActionClickListener(messageItem));
	}

	/**
	 * True from the web button tap until back leaves the page. The WebView callbacks change the
	 * spinner only while it is set.
	 */
	private boolean webLoading;

	/**
	 * Without a network it only shows a toast. Otherwise it adds a full-size WebView over the
	 * detail, with JavaScript on, and loads the item link.
	 */
	private void openWebPage(MessageItem item) {
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtil.show(
					context,
					context.getResources().getString(
							ResourceUtil.getStringId(context,
									"dk_tip_payment_network_error")));
		} else {
			webMode = true;

			webView = new WebView(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Leaves a 6 pixel gap at the bottom of the page.
			params.setMargins(0, 0, 0, 6);			
			contentContainer.addView(webView, params);
			// INVISIBLE keeps the detail's space in the layout while the page covers it.
			detailLayout.setVisibility(View.INVISIBLE);

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setRenderPriority(
					WebSettings.RenderPriority.HIGH);
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					// Shows the spinner on every page start, including links followed inside the
					// page.
					if (webLoading) {
						progressLayout.setVisibility(View.VISIBLE);
					}
					super.onPageStarted(view, url, favicon);
				}
			});
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// Reveal the page once it is partly loaded
					if (newProgress >= 30) {
						// Hides the spinner once progress reaches 30 percent.
						if (webLoading) {
							webView.setVisibility(View.VISIBLE);
							progressLayout.setVisibility(View.GONE);
						}
					}
					super.onProgressChanged(view, newProgress);
				}
			});
			webView.loadUrl(item.getLink());

		}
	}

	/**
	 * Broadcasts the refresh action with the count in the "unreadCount" extra.
	 */
	private void sendUnreadBroadcast(int unreadCount) {
		Intent intent = new Intent("com.bridetra.ACTION_MESSAGE_REFRESH");
		intent.putExtra("unreadCount", unreadCount);
		context.sendBroadcast(intent);
	}
}
