/*
 * Edits a server environment: a name plus several base URLs. On the first resume the URL fields
 * are filled from SharedPreferences. Tapping the title's right text opens a web page at
 * ApiConfig.resolveH5Url(""). Any other registered click saves the form, writing six of the URLs
 * back to preferences and inserting a ServerEntity with all nine values into the database, then
 * closes the screen.
 */
package com.megvii.personal.view;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.megvii.modcom.database.ServerEntity;
import app.interceptor.ApiConfig;
import app.prefs.PrefsHelper;
import app.server.db.AppDatabaseHolder;
import app.server.db.BatchInsertRunnable;
import app.text.TextHelper;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.personal.R;

@Route(path = "/user/ServerSet")
public class HttpServerAddActivity extends BaseActivity implements View.OnClickListener {

  private EditText et_servername;

  private EditText et_api_url;
  private EditText et_jinyu_url;
  private EditText et_message_url;
  private EditText et_device_url;
  private EditText et_image_url;
  private EditText et_web_url;

  private EditText et_im_url;
  private EditText et_im_tcp_url;

  private TextView tv_right;

  /**
   * Set on the first resume so later resumes do not overwrite the user's edits with stored values.
   */
  private boolean fieldsFilled;

  @Override
  public int getLayoutId() {
    return R.layout.activity_server_set;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    setTitle("添加环境");
    tv_right = findViewById(R.id.tv_right);
    tv_right.setText("点击有惊喜");
    tv_right.setOnClickListener(this);

    et_servername = findViewById(R.id.et_servername);

    et_api_url = findViewById(R.id.et_common_url);
    et_jinyu_url = findViewById(R.id.et_jinyu_url);
    et_message_url = findViewById(R.id.et_messagebox_url);
    et_device_url = findViewById(R.id.et_device_url);

    et_im_url = findViewById(R.id.et_im_url);
    et_im_tcp_url = findViewById(R.id.et_im_tcp_url);

    et_image_url = findViewById(R.id.et_file_url);
    et_web_url = findViewById(R.id.et_web_url);

    findViewById(R.id.btn_reset).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_right) {
      ARouter.getInstance().build("/home/CommonWebActivity").withString("title", "点击有惊喜")
          .withString("url", ApiConfig.resolveH5Url("")).navigation();
      return;
    }
    // Only btn_reset reaches this point, since it and tv_right are the only registered listeners.
    String name = TextHelper.editTextValue(et_servername);
    String api_url = TextHelper.editTextValue(et_api_url);
    String jinyu_url = TextHelper.editTextValue(et_jinyu_url);
    String message_url = TextHelper.editTextValue(et_message_url);
    String device_url = TextHelper.editTextValue(et_device_url);
    // Despite its name, im_url holds the text of the file URL field.
    String im_url = TextHelper.editTextValue(et_image_url);
    String web_url = TextHelper.editTextValue(et_web_url);
    String im_test_url = TextHelper.editTextValue(et_im_url);
    String im_tcp_test_url = TextHelper.editTextValue(et_im_tcp_url);

    // commit() writes synchronously, so each key is stored before the database insert and
    // finish().
    SharedPreferences.Editor editor = PrefsHelper.getInstance(this).preferences.edit();
    editor.putString("http_server_middle", api_url);
    editor.commit();
    SharedPreferences.Editor editor1 = PrefsHelper.getInstance(this).preferences.edit();
    editor1.putString("http_server_jinyu", jinyu_url);
    editor1.commit();

    SharedPreferences.Editor editor7 = PrefsHelper.getInstance(this).preferences.edit();
    editor7.putString("http_server_im", im_test_url);
    editor7.commit();
    SharedPreferences.Editor editor8 = PrefsHelper.getInstance(this).preferences.edit();
    editor8.putString("http_server_im_tcp", im_tcp_test_url);
    editor8.commit();

    SharedPreferences.Editor editor4 = PrefsHelper.getInstance(this).preferences.edit();
    editor4.putString("http_server_image", im_url);
    editor4.commit();
    SharedPreferences.Editor editor5 = PrefsHelper.getInstance(this).preferences.edit();
    editor5.putString("http_server_web", web_url);
    editor5.commit();

    // Store the entered environment in the server list
    AppDatabaseHolder instance = AppDatabaseHolder.getInstance(mContext);
    ServerEntity[] entities = {
      new ServerEntity(name, api_url, jinyu_url, message_url, device_url, im_url, web_url, im_test_url, im_tcp_test_url)};
    // The insert runs in the background, and finish() does not wait for it.
    instance.runInBackground(new BatchInsertRunnable(instance, entities));

    finish();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (fieldsFilled) {
      return;
    }
    fieldsFilled = true;
    // On the first resume only, fields are filled from preferences, with "" when a key is absent.
    // The server name field is not refilled.
    String api_url = PrefsHelper.getInstance(this).preferences.getString("http_server_middle", "");
    String jinyu = PrefsHelper.getInstance(this).preferences.getString("http_server_jinyu", "");
    String message_box = PrefsHelper.getInstance(this).preferences.getString("http_server_message_box", "");
    String device = PrefsHelper.getInstance(this).preferences.getString("http_server_abstract_device", "");
    String im_test = PrefsHelper.getInstance(this).preferences.getString("http_server_im", "");
    String im_tcp_test = PrefsHelper.getInstance(this).preferences.getString("http_server_im_tcp", "");
    String file_url = PrefsHelper.getInstance(this).preferences.getString("http_server_image", "");
    String h5_url = PrefsHelper.getInstance(this).preferences.getString("http_server_web", "");

    et_api_url.setText(api_url);
    et_jinyu_url.setText(jinyu);
    et_message_url.setText(message_box);
    et_device_url.setText(device);
    et_im_url.setText(im_test);
    et_im_tcp_url.setText(im_tcp_test);
    et_image_url.setText(file_url);
    et_web_url.setText(h5_url);
  }
}
