/*
 * Lets the user pick a place on an AMap map and send it as a location message. After the location
 * permission request, a fix from the location helper starts a nearby POI search that fills the
 * list, centres the camera and places a marker for the user's own position. After that, user drags
 * reverse-geocode the map centre, while list taps or a place returned by the search screen move
 * the camera. The isSearchData flag, shared by all these paths, stops camera moves the code starts
 * itself from rebuilding the list. Sending takes a screenshot of the map, saves and uploads it as
 * a preview, then returns the selected LocationMeta as the activity result.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.graphics.BitmapUtils;
import app.ui.ContextUtils;
import app.chat.location.amap.AbstractLocationHelper;
import app.location.chat.LocationHelper;
import app.location.chat.ResultCallback;
import app.permission.PermissionHelper;
import app.util2.CommonUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIEntity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIListUIWrapper;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * 选择并发送位置的界面。<br>
 * <br>
 * 当前版本使用了高德地图SDK。<br>
 */
public class GetLocationActivity extends DataLoadableActivity
{
	private static final String TAG = GetLocationActivity.class.getSimpleName();

	private MapView mMapView;
	private AMap mAMap;
	private GeocodeSearch.OnGeocodeSearchListener mMyOnGeocodeSearchListener;
	private PoiSearchListener mMyOnPoiSearchListener;
	private View.OnClickListener mOnClickListener;
	/**
	 * Created on the first fix by refleshDefaultLocationMark and only moved after that; it is
	 * hidden before the send screenshot so the icon stays out of the preview.
	 */
	private Marker mMyselfLocationMarker;
	/**
	 * The query of the latest POI search; PoiSearchListener compares each result's query with it
	 * and drops results that belong to earlier searches.
	 */
	private PoiSearch.Query mQuery;
	private PoiSearch mPoiSearch;
	private ImageView mIvBackMySelfLocation;
	private ImageView mIvCenterPin;
	private ObjectAnimator mCentPinAnimator;
	private Button mIvSearch;
	private Button mBtnOK;
	// 默认搜索周边的半径范围米
	private static final int searchRadius = 10000;
	// 总搜索页数
	private int searchAllPageNum;
	// 当前页
	private int searchNowPageNum;

	/**
	 * True when the next camera stop comes from the user; the code clears it before each move it
	 * starts itself, so onCameraChangeFinish skips the reverse geocode once and then sets the flag
	 * back to true.
	 */
	private boolean isSearchData = false; // 是否进行帅选
	/**
	 * Zoom used by moveMapCamera; it starts at 14 and follows the camera's zoom after each
	 * user-driven move.
	 */
	private float zoom = 14f;

	private GetLocationPOIListUIWrapper getLocationPOIListUIWrapper;
	private AbstractLocationHelper getMyselfLocationWrapper;


	/**
	 * The entry shown first in the list: the device fix, a place picked on the search screen, or
	 * the reverse-geocoded map centre. It is null when building that entry failed.
	 */
	private PoiItem currentSelectedPoiItem;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both observers use getMyselfLocationWrapper and getLocationPOIListUIWrapper, which
		// initViews creates, so they depend on initViews having run before either observer fires.
		initPermission();
	}

	private void initPermission() {
		PermissionHelper.requestPermissions(this, new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				// Starts locating; success arrives in onLocationSuccess and from there in
				// doWhenMyselfLocationSucess.
				getMyselfLocationWrapper.startLocation();
			}
		}, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				// The second observer's argument is the list of permission names; they are
				// formatted together with the app name into the list's no-data message.
				List<String> permissions = (List<String>) arg;
				String s = MessageFormat.format($$(R.string.rb_permission_setting_content), ContextUtils.getAppName(GetLocationActivity.this), permissions);
				getLocationPOIListUIWrapper.showNoData(s);
			}
		}, true, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Override
	public DataFromServer queryData(String... extra) {
		// Nothing is loaded through the base class's data path; the screen fills itself from the
		// location and search callbacks.
		return null;
	}

	@Override
	public void refreshToView(Object refreshData) {

	}

	private void _resetOkButton() {
		// Disabled look: a semi-transparent background and text, with clicks turned off so the
		// send handler cannot run.
		mBtnOK.setBackgroundResource(R.drawable.common_btn_red_2018_transparent);
		mBtnOK.setTextColor(getResources().getColor(R.color.white_50transparent));
		mBtnOK.setEnabled(false);
	}

	public final void _setOkButtonEnable(boolean enable) {
		// Only true switches the button to the solid style and enables it; false goes through
		// _resetOkButton.
		if (enable) {
			mBtnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
			mBtnOK.setTextColor(getResources().getColor(R.color.white));
			mBtnOK.setEnabled(true);
		} else {
			_resetOkButton();
		}
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		customeTitleBarResId = R.id.chatting_get_location_activity_titleBar;
		setContentView(R.layout.chatting_get_location_activity2);

		setTitle("选择位置");


		// The title bar's left general button serves as search and its right one as send; onClick
		// tells them apart by widget_title_left_generalBtn and widget_title_right_generalBtn.
		mIvSearch = getCustomeTitleBar().getLeftGeneralButton();
		mBtnOK = getCustomeTitleBar().getRightGeneralButton();
		mBtnOK.setVisibility(View.VISIBLE);
		WidgetUtils.setViewMargins(mBtnOK, 0, 0, CommonUtils.dpToPx(this, 15.0F), 0);
		WidgetUtils.setViewHeight(mBtnOK, CommonUtils.dpToPx(this, 32.0F));
		mBtnOK.setText("发送");
		_setOkButtonEnable(false);

		mIvSearch.setVisibility(View.VISIBLE);
		mIvSearch.setBackgroundResource(R.drawable.common_title_btn_search);

		mMapView = (MapView) findViewById(R.id.chatting_get_location_activity_map);


		mIvBackMySelfLocation = (ImageView) findViewById(R.id.chatting_get_location_activity_iv_back_myself_location);
		mIvCenterPin = (ImageView) findViewById(R.id.chatting_get_location_activity_iv_center_pin);



		getLocationPOIListUIWrapper = new ActivityPOIListUIWrapper(this);
		// lastLocation and locationClient of this helper are also read by the camera listener, the
		// my-location button, onActivityResult and onDestroy.
		getMyselfLocationWrapper = new AbstractLocationHelper(this, false){

			@Override
			public void onLocationSuccess() {
				doWhenMyselfLocationSucess();
			}

			@Override
			public void showError(String error) {
				// A location error replaces the list with the no-data view showing the helper's
				// message.
				getLocationPOIListUIWrapper.noDataHintView.setText(error);
				getLocationPOIListUIWrapper.setContentType(GetLocationPOIListUIWrapper.ContentType.noData);
			}
		};


		mMapView.onCreate(savedInstanceState);// 此方法必须调用

		// The AMap object is taken only after mMapView.onCreate; every later map call goes through
		// mAMap.
		mAMap = mMapView.getMap();

		mAMap.getUiSettings().setZoomControlsEnabled(false); //截图的时候就可以不要那个白色的缩放框了
		mAMap.getUiSettings().setMyLocationButtonEnabled(false);
		mAMap.getUiSettings().setScaleControlsEnabled(true);  // 控制比例尺控件是否显示
		mAMap.setMyLocationEnabled(false); // false表示不显示默认的蓝色定位小蓝点。

		UiSettings mUiSettings = mAMap.getUiSettings();
		mUiSettings.setTiltGesturesEnabled(true); // 设置地图是否可以倾斜

		// Bounce for the centre pin: translationY goes 0, -80, 0 pixels over 800 ms each time a
		// new map centre is looked up.
		mCentPinAnimator = ObjectAnimator.ofFloat(mIvCenterPin, "translationY", 0, -80, 0);
		mCentPinAnimator.setDuration(800);

	}

	/**
	 * 开始中心点大头针的动画
	 */
	private void startCenterPinAnimator() {
		// A running animation is not restarted, so camera stops in quick succession give one
		// bounce and no jump back to the start.
		if ( mCentPinAnimator != null && !mCentPinAnimator.isRunning()) {
			mCentPinAnimator.start();
		}
	}

	/**
	 * 初始化地图、列表和按钮的各监听器
	 */
	@Override
	public void initListeners()
	{
		mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition camera ) {
			}

			@Override
			public void onCameraChangeFinish(CameraPosition camera) { // 移动完成

				// Reverse-geocodes the new centre only once a first fix exists and only when the
				// move came from the user; the GPS icon turns black to show the view has left the
				// user's own position.
				if (getMyselfLocationWrapper.lastLocation != null && camera !=null && isSearchData) {
					mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);
					zoom = camera.zoom;
					LatLng latLng = camera.target;
					doGetAddressListByLatLong(latLng.latitude,latLng.longitude);
					startCenterPinAnimator();
				}
				// 第一次进入的时候，不进行搜索
				if (!isSearchData) {
					// Re-arms the flag after a move the code started, so the next drag triggers a
					// lookup again.
					isSearchData = true;
				}


			}
		});
		mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// A tap on the map counts as a user action, so the next camera stop is looked up.
				isSearchData = true;
			}
		});

		mMyOnPoiSearchListener = new PoiSearchListener();


		mMyOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener()
		{
			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int i) {
				Log.w(TAG, ">>>>>>>>>>> onRegeocodeSearched 返回了，i="+i);
				// 1000 is the success code checked here; any other code becomes a message through
				// LocationHelper.getSearchErrorMessage.
				if(i == 1000){
					if(result != null){
						getLocationPOIListUIWrapper.setContentType(GetLocationPOIListUIWrapper.ContentType.data);

						// 将逆地理编码结果转换为列表首项的位置对象
						GetLocationPOIEntity poiEntity = null;
						try {
							RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
							String building = regeocodeAddress.getBuilding();
							// The title falls back from building to neighbourhood, township and
							// formatted address, then to the literal "位置". For example, an empty
							// building with a neighbourhood set gives that neighbourhood as the
							// title.
							if (TextUtils.isEmpty(building)) {
								building = regeocodeAddress.getNeighborhood();
							}
							if (TextUtils.isEmpty(building)) {
								building = regeocodeAddress.getTownship();
							}
							if (TextUtils.isEmpty(building)) {
								building = regeocodeAddress.getFormatAddress();
							}
							String title = TextUtils.isEmpty(building) ? "位置" : building;
							GetLocationPOIEntity newEntity = new GetLocationPOIEntity(regeocodeAddress.getBuilding(),
									result.getRegeocodeQuery().getPoint(), title, regeocodeAddress.getFormatAddress());
							newEntity.setAdCode(regeocodeAddress.getAdCode());
							newEntity.setAdName(regeocodeAddress.getDistrict());
							List<BusinessArea> businessAreas = regeocodeAddress.getBusinessAreas();
							// Only the first business area's name is kept; an empty list gives
							// null.
							newEntity.setBusinessArea(businessAreas.size() > 0 ? businessAreas.get(0).getName() : null);
							newEntity.setCityCode(regeocodeAddress.getCityCode());
							newEntity.setCityName(regeocodeAddress.getCity());
							newEntity.setProvinceName(regeocodeAddress.getProvince());
							newEntity.locationContent = regeocodeAddress.getFormatAddress();
							poiEntity = newEntity;
						} catch (Exception e) {
							// A failure while building the entry leaves poiEntity null, so the
							// list then holds only the regeocode POIs with no centre entry.
							e.printStackTrace();
						}
						currentSelectedPoiItem = poiEntity;
						//获取位置信息
						List<PoiItem> poiList = getLocationPOIListUIWrapper.poiItems;
						if (poiList != null)    //不为空的话清空数据
							poiList.clear();

						// The list is rebuilt in place from the regeocode result's nearby POIs,
						// with the centre entry inserted at index 0.
						poiList.addAll(result.getRegeocodeAddress().getPois());
						if(currentSelectedPoiItem != null){
							poiList.add(0, currentSelectedPoiItem);//将找到的位置放到第一个
						}


						// After the refresh the list scrolls to the top and selects index 0, which
						// is the centre entry when one was built.
						getLocationPOIListUIWrapper.adapter.notifyDataSetChangedAndResetSelection();
						getLocationPOIListUIWrapper.recyclerView.smoothScrollToPosition(0);
						getLocationPOIListUIWrapper.adapter.setSelectPosition(0);
					} else {
						getLocationPOIListUIWrapper.noDataHintView.setText("返回的结果为空");
						getLocationPOIListUIWrapper.setContentType(GetLocationPOIListUIWrapper.ContentType.noData);
					}
				} else {
					getLocationPOIListUIWrapper.showNoData(LocationHelper.getSearchErrorMessage(i));
				}
			}
			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) { }
		};


		getLocationPOIListUIWrapper.adapter.setOnItemClickLisenter(new ResultCallback() {
			@Override
			public void onResult(int selectedIndex) {
				try {
					// Cleared so the camera move to the tapped item does not reverse-geocode and
					// replace the list that contains it.
					isSearchData = false;
					mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);

					// An index outside poiItems throws here and ends in the toast below.
					PoiItem selectedPoiItem = getLocationPOIListUIWrapper.poiItems.get(selectedIndex);

					moveMapCamera(selectedPoiItem.getLatLonPoint().getLatitude(), selectedPoiItem.getLatLonPoint().getLongitude());
				} catch (Exception e){
					Log.w(TAG, e);
					Toast.makeText(GetLocationActivity.this, "未知错误！", Toast.LENGTH_LONG).show();
				}
			}
		});


		mOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				List<PoiItem> poiList = getLocationPOIListUIWrapper.poiItems;

				switch (v.getId()){
					// 搜索
					case R.id.widget_title_left_generalBtn:

						// 1011 is the request code onActivityResult checks for the search screen's
						// answer.
						startActivityForResult(new Intent(GetLocationActivity.this, SearchLocationActivity.class), 1011);
						break;

					// 访问我的位置
					case R.id.chatting_get_location_activity_iv_back_myself_location:
						mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_red);
						// With no fix yet this starts locating; with a fix, the cached one is
						// reused at once.
						if (getMyselfLocationWrapper.lastLocation == null) {
							getMyselfLocationWrapper.startLocation();
						}
						else {
							doWhenMyselfLocationSucess();
						}
						break;


					//发送
					case R.id.widget_title_right_generalBtn:

						// The selected list item as a LocationMeta; the whole send flow below
						// works on this object.
						LocationMeta locationMeta = getLocationPOIListUIWrapper.adapter.getSelectedItem();

						Log.w(TAG, "【位置截图】AAAAAA");

						//为这个位置构造一个不会重复的uuid，唯一标识这个预览图——以方便以后去
						//查找出这个预览图其关联的本地文件
						// 文件名已经预先生成，无论文件是否保存成功，预览图与文件名总是对应的
						// 此处进行预处理，将其中的横线都去掉
						String previewImgFileName = UUID.randomUUID().toString();
						if (previewImgFileName != null) {
							// A random UUID string has 36 characters with four hyphens; removing
							// them leaves 32 hex characters, and ".jpg" brings the name back to
							// 36.
							previewImgFileName = previewImgFileName.replaceAll("-", "") + ".jpg";
						}
						// The name is stored in the meta before the screenshot, so the sent
						// message carries it even if saving the image fails.
						locationMeta.setPrewviewImgFileName(previewImgFileName);

						if (previewImgFileName != null) {
							// 截屏时去掉我当前位置的图标
							mMyselfLocationMarker.setVisible(false);

							// 真正的地图截图操作
							final String screenshotFileName = previewImgFileName;
							// The screenshot arrives asynchronously; everything up to finish runs
							// inside this callback, so the screen stays open until it fires.
							mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
								@Override
								public void onMapScreenShot(Bitmap bitmap, int remoderMode) {

									Log.w(TAG, "【位置截图】BBBBB");


									String mLocationTitle = locationMeta.getLocationTitle();
									boolean isScreenOk = true;

									File previewImageFile = null;

									if (bitmap == null) {
										Log.w(LocationHelper.TAG, "【位置截图-保存】bitmap为空，没有成功截到位置预览图！");
										isScreenOk = false;
									}
									// 屏幕截图成功
									else {
										try {
											if (screenshotFileName != null) {
												Log.i(LocationHelper.TAG, "【位置截图-保存】要保存的文件名为：" + screenshotFileName + "，预览图保存进入下一步.....");

												// 先将预览图尺寸压缩一下（不然预览图可能会过大）
												Bitmap replaceBitmap = BitmapUtils.scaleBitmap(bitmap, 1f, true);
												if (replaceBitmap != null) {
													// The file goes into LocationHelper's image cache
													// path; its parent directory is created when
													// missing.
													previewImageFile = new File(LocationHelper.getImageCachePath() + screenshotFileName);
													// 检查是否有imageCache目录
													if (!previewImageFile.getParentFile().exists()) {
														previewImageFile.getParentFile().mkdirs();
													}

													// 保存图片
													isScreenOk = BitmapUtils.saveBitmapToFile(replaceBitmap, 30, previewImageFile);
													// A non-zero render mode means the map had finished
													// rendering when it was captured; this only changes
													// the log text.
													String isMapGrid = remoderMode != 0
															// 渲染完成时 截屏无网格
															? "地图渲染完成|截屏无网格"
															// 未渲染完成时 截屏有网格
															: "地图未渲染完成|截屏有网格";

													if (isScreenOk)
														Log.i(LocationHelper.TAG, "【位置截图-保存】预览图保存文件成功【OK】（位置：" + previewImageFile.getAbsolutePath() + "，" + isMapGrid + "）");
												} else {
													isScreenOk = false;
													Log.w(LocationHelper.TAG,
															"【位置截图-保存】预览图尺寸压缩失败了，结果为null，"
																	+ "预览图保存处理提前结束！");
												}

											}
											// 保存图片的文件名为空
											else {
												isScreenOk = false;
												Log.w(LocationHelper.TAG, "【位置截图-保存】要保存的fileName为空，位置预览图无法成功保存哦！");
											}
										}
										catch (OutOfMemoryError e23){
											// An OutOfMemoryError while scaling or saving is
											// caught, so the location is still sent without a
											// preview.
											isScreenOk = false;


											Log.w(LocationHelper.TAG, "【位置截图-保存】位置" + mLocationTitle + "的预览图尺寸压缩时OOM了", e23);
										}
										catch (java.lang.Exception e) {
											isScreenOk = false;
											Log.w(LocationHelper.TAG, "【位置截图-保存】位置" + mLocationTitle + "的预览图保存过程中出错了，原因："
													+ e.getMessage(), e);
										}
									}

									// 根据位置截图时的生成结果情况进行处理
									if (isScreenOk) {
										if(previewImageFile != null){
											// 通知预览图已保存到本地
											Intent savedIntent = new Intent("__bc_action_location_msg_preview_saved__");
											savedIntent.putExtra("fname", previewImageFile.getName());
											LocalBroadcastManager.getInstance(GetLocationActivity.this).sendBroadcast(savedIntent);

											// 异步上传本地预览图文件
											new LocationHelper.UploadPreviewTask(IMApplication.getInstance2()).execute(previewImageFile.getAbsolutePath(), previewImageFile.getName());

										}
										else{
											Log.w(TAG, "【位置截图-onMapScreenShot】saveMapScreenShot()方法返回的File对象是空，预览图上传无法继续。");
										}
									}
									else
										Log.w(TAG, "【位置截图-onMapScreenShot】截图保存文件失败，预览图上传无法继续。");


									// 即将离开发送位置消息界面了，所以把当前locationMeta对象传出
									Intent dataIntent = new Intent();
									// The meta is returned under "selected_location" with
									// RESULT_OK whether or not the preview was saved.
									dataIntent.putExtra("selected_location", locationMeta);
									setResult(Activity.RESULT_OK, dataIntent);

									Log.w(TAG, "【位置截图】DDDDDD-x");

									// 关闭本界面
									finish();

									Log.w(TAG, "【位置截图】EEEEEE-x");
								}

								@Override
								public void onMapScreenShot(Bitmap bitmap) {
								}
							});
						}
						else{
							Log.w(TAG, "【位置截图-onMapScreenShot】生成的fileName为空，位置预览图无法成功保存哦！");
						}

						Log.w(TAG, "【位置截图】CCCCC");

						break;

				}
			}
		};
		// 搜索、回到我的位置与发送按钮的监听
		mIvSearch.setOnClickListener(mOnClickListener);

		mIvBackMySelfLocation.setOnClickListener(mOnClickListener);
		mBtnOK.setOnClickListener(mOnClickListener);

	}

	/**
	 * 定位成功后，以我当前的位置为中心刷新地址列表与地图
	 */
	private void doWhenMyselfLocationSucess() {
		// Assumes a fix exists: callers reach this from onLocationSuccess, or from the button only
		// when lastLocation is non-null.
		AMapLocation myAMapLocation = getMyselfLocationWrapper.lastLocation;
		isSearchData = false;
		// The fix becomes the list's first entry. The POI search below starts at page 0 with an
		// empty keyword in the fix's city, and its listener puts this entry at index 0.
		currentSelectedPoiItem = LocationHelper.convertToPoiEntity(myAMapLocation);

		// 以当前位置为中心，开始搜索地址列表


		doGetAddressListBySearchQuery(true, "", myAMapLocation.getCity(), new LatLonPoint(myAMapLocation.getLatitude(), myAMapLocation.getLongitude()));


		// Cleared flag above means this camera move leaves the list to the POI search instead of a
		// reverse geocode.
		moveMapCamera(myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
		refleshDefaultLocationMark(myAMapLocation.getLatitude(), myAMapLocation.getLongitude());
	}

	/**
	 * @Title doGetAddressListBySearchQuery
	 * @Description 以指定点为中心分页查询附近地址
	 */
	public void doGetAddressListBySearchQuery(boolean firstPage, String keyWord, String city, LatLonPoint point) {
		mQuery = new PoiSearch.Query(keyWord, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		mQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
		// 查询第一页时，重置查询页数
		if (firstPage) {
			searchNowPageNum = 0;
		} else {
			searchNowPageNum ++; // 查询下一页时，页数+1
		}
		// The counter is increased before this check, so a stop leaves it past the total. With a
		// page count of 2 from the last result, later calls ask for pages 1 and 2, and the call
		// after that returns without searching. Before any result the total is 0, so only page 0
		// can run.
		if (searchNowPageNum > searchAllPageNum) {

			return;
		}
		mQuery.setPageNum(searchNowPageNum);//设置查询页码

		try {
			// A new PoiSearch is made for each call; if that fails, the method returns and the
			// list keeps its current view.
			mPoiSearch = new PoiSearch(this, mQuery);
		} catch (AMapException e) {
			e.printStackTrace();
			return;
		}
		// The single shared listener learns whether to clear the list; a newer call overwrites
		// this, and the mQuery check in the listener drops results of older queries.
		mMyOnPoiSearchListener.firstPage = firstPage;
		mPoiSearch.setOnPoiSearchListener(mMyOnPoiSearchListener);

		// 设置搜索区域为以point点为圆心，其周围searchRadius米范围
		if (point != null)
			mPoiSearch.setBound(new PoiSearch.SearchBound(point, searchRadius, true));//设置周边搜索的中心点以及区域
		mPoiSearch.searchPOIAsyn();//异步搜索

		// The list shows progress until onPoiSearched swaps in data or a no-data message.
		getLocationPOIListUIWrapper.setContentType(GetLocationPOIListUIWrapper.ContentType.progress);


	}





	/**
	 * @Title refleshDefaultLocationMark
	 * @Description 在地图上设置自己位置图标
	 */
	private void refleshDefaultLocationMark(double lat, double lng)
	{
		// The marker is created on the first call only, anchored slightly below the icon's centre;
		// later calls just move it.
		if (mMyselfLocationMarker == null)
		{
			mMyselfLocationMarker = mAMap.addMarker(new MarkerOptions().
					position(new LatLng(lat, lng))
					.anchor(0.5f,0.6f)
					.icon(BitmapDescriptorFactory.
							fromBitmap(BitmapFactory.decodeResource(GetLocationActivity.this.getResources(),
									R.drawable.chatting_location_current_flag_icon)))
					.draggable(true))
			;
		}
		mMyselfLocationMarker.setPosition(new LatLng(lat, lng));// 指定那图标的位置
	}


	//地图移动定位
	private void moveMapCamera(double latitude,double longitude)
	{
		if (mAMap != null) {
			// Animates to the point at the current zoom field, so the user's last zoom level is
			// kept.
			mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
		}
	}



	//通过经纬度获取定位地址
	private void doGetAddressListByLatLong(double latitude,double longitude)
	{
		GeocodeSearch geocoderSearch = null;
		try {
			// A new GeocodeSearch is made for each lookup; if that fails, the method returns
			// before the list enters the progress state.
			geocoderSearch = new GeocodeSearch(this);
		} catch (AMapException e) {
			e.printStackTrace();
			return;
		}
		// Reverse-geocodes the point with a radius of 3000 in AMap coordinates; the result arrives
		// in mMyOnGeocodeSearchListener.
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 3000, GeocodeSearch.AMAP);

		//异步查询
		geocoderSearch.getFromLocationAsyn(query);
		geocoderSearch.setOnGeocodeSearchListener(mMyOnGeocodeSearchListener);

		// 地址列表显示“正在搜索中”。
		getLocationPOIListUIWrapper.setContentType(GetLocationPOIListUIWrapper.ContentType.progress);

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从搜索界面返回选中的位置
		if (data != null && 1011 == requestCode) {
			try {
				currentSelectedPoiItem = (PoiItem) data.getParcelableExtra("searchInfo");
				if (currentSelectedPoiItem != null) {
					// Cleared so the camera move to the chosen place keeps the list built for it.
					// Any exception here is only logged. Without a location fix the search is not
					// narrowed by city.
					isSearchData = false;
					AMapLocation lastLocation = getMyselfLocationWrapper.lastLocation;
					doGetAddressListBySearchQuery(true, "", lastLocation != null ? lastLocation.getCity() : "",
							currentSelectedPoiItem.getLatLonPoint());
					moveMapCamera(currentSelectedPoiItem.getLatLonPoint().getLatitude(),
							currentSelectedPoiItem.getLatLonPoint().getLongitude());
				}
			} catch (Exception e) {
				Log.w(TAG, e);
			}
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// MapView must receive each lifecycle call; the state saved here is what initViews passes
		// back to mMapView.onCreate.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops the location helper, then destroys the map view and the helper's client if it has
		// one.
		getMyselfLocationWrapper.stopLocation();

		mMapView.onDestroy();
		if (mPoiSearch != null) {
			mPoiSearch = null;
		}
		AMapLocationClient locationClient = getMyselfLocationWrapper.locationClient;
		if (locationClient != null)
			locationClient.onDestroy();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// No result is set on this path, so the caller gets RESULT_CANCELED.
		finish();
	}


	/** 本界面的位置列表UI：选中项变化时据此启用或禁用“确定”按钮（见PoiSelectAdapter）. */
	public static class ActivityPOIListUIWrapper extends GetLocationPOIListUIWrapper {
		public final GetLocationActivity locationActivity;

		public ActivityPOIListUIWrapper(GetLocationActivity locationActivity) {
			super(locationActivity);
			this.locationActivity = locationActivity;
		}
	}

	/**
	 * One instance serves every POI search; its firstPage field is set before each search starts.
	 */
	public class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

		public boolean firstPage;

		@Override
		public void onPoiItemSearched(PoiItem arg0, int arg1) {

		}

		@Override
		public void onPoiSearched(PoiResult poiResult, int i) {
			// 1000 is success; a null result, or one without a query, shows a fixed no-data
			// message.
			if (i == 1000) {
				if (poiResult == null || poiResult.getQuery() == null) {
					getLocationPOIListUIWrapper.noDataHintView.setText("没有返回正确的结果");
					getLocationPOIListUIWrapper.setContentType(GetLocationPOIListUIWrapper.ContentType.noData);
				} else {
					// The total page count is taken from every successful result, even a stale
					// one, and limits later page requests.
					searchAllPageNum = poiResult.getPageCount();
					// Results for any query other than the latest one are ignored.
					if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
						getLocationPOIListUIWrapper.setContentType(GetLocationPOIListUIWrapper.ContentType.data);
						//获取位置信息
						List<PoiItem> poiList = getLocationPOIListUIWrapper.poiItems;

						// Only a first page clears the list and puts currentSelectedPoiItem in
						// front; later pages are appended after the existing items.
						if (firstPage && poiList != null) {    //不为空的话清空数据
							poiList.clear();
							// 初始位置点不为空，则加入列表中显示
							if(currentSelectedPoiItem != null){
								poiList.add(0, currentSelectedPoiItem);//将找到的位置放到第一个
							}
						}
						poiList.addAll(poiResult.getPois());//搜索结果设置为数据

						if (getLocationPOIListUIWrapper.adapter != null) {
							// Every page, later ones included, resets the selection to index 0 and
							// scrolls to the top.
							getLocationPOIListUIWrapper.adapter.notifyDataSetChangedAndResetSelection();
							// 选中第一个
							getLocationPOIListUIWrapper.recyclerView.smoothScrollToPosition(0);
							getLocationPOIListUIWrapper.adapter.setSelectPosition(0);
						}
					}
				}
			} else {
				getLocationPOIListUIWrapper.showNoData(LocationHelper.getSearchErrorMessage(i));
			}
		}
	}


}
