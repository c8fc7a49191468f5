/*
 * Shows one repair order passed in through the intent, loads its detail and any owner comment from
 * the server, and lets the worker move the order along with two action buttons. setViewOper picks
 * the action codes MyState and MyState02 from the list bean's status and isState. updateList sends
 * the chosen code as actionType, and after a successful update it reloads the detail through
 * postList and notifies the list screen's listener. Completion photos follow a chain: a tap on a
 * second-row slot sets JLImg, changeHeadIcon opens the camera or gallery, onActivityResult passes
 * the picture through the crop screen, and the cropped bitmap is saved, uploaded and its returned
 * URL kept in picurl1 to picurl3 for the next update. A MediaPlayer created in initView plays the
 * order's audio and is released in onDestroy.
 */
package norrira.com.cn.zhxq.jy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.squareup.okhttp.Request;

import hlgj.jy.xqsj.base.BaseActivity;
import hlgj.jy.xqsj.base.BaseResponse;
import http.model.YHConstant;
import hlgj.jy.xqsj.bean.ListActBean;
import hlgj.jy.xqsj.bean.PersonalDetailBean;
import hlgj.jy.xqsj.bean.SellerReleaseBeanFHImg;

import http.IMOkHttpClientManager;
import http.YHResultCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 维修单详情
 *
 */
public class InfoActivity extends BaseActivity {

	/**
	 * Request codes that onActivityResult uses to tell the gallery, camera and crop results apart,
	 * so each value must stay distinct.
	 */
	private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;// 结果

	/**
	 * Camera output file, set only when storage is mounted at the moment the camera is launched;
	 * it is read when the camera returns and deleted after the crop result is handled.
	 */
	File tempFile;

	/**
	 * Order row passed in from the list under the extra "bean"; its status, isState and isComment
	 * decide which buttons setViewOper shows, and its id keys the detail and comment requests.
	 */
	ListActBean.RowsEntity bean;

	TextView personal_detail_name,personal_detail_phone,personal_detail_address,
	personal_detail_state,personal_detail_number,personal_detail_time,personal_detail_type,
	personal_detail_content,personal_detail_btn01,personal_detail_btn02,
	personal_evaluate_time,personal_detail_evaContent,personal_detail_mTime,personal_detail_evaLable;
	EditText personal_detail_edit;
	RatingBar personal_detail_ratingBar;
	ImageView personal_detail_img01,personal_detail_img02,personal_detail_img03,
	personal_detail_Simg01,personal_detail_Simg02,personal_detail_Simg03,personal_detail_animation;
	/**
	 * Parsed detail response, set by PostList; updateList and onClick read the order id and image
	 * maps from its first row, so they rely on the detail having loaded first.
	 */
	PersonalDetailBean   FHBean;
	SellerReleaseBeanFHImg  FHImgBean;

	/**
	 * Action code sent when btn01 is pressed, with MyState02 as the code for btn02; both are set
	 * in setViewOper, e.g. status "1" with isState "1" gives "5" and "6".
	 */
	private String MyState = "0";//发送状态
	private String MyState02 = "0";//发送状态
	MediaPlayer mp ;
	AnimationDrawable animationDrawable;
	/**
	 * False until the audio has been started once; after that a tap only restarts playback and the
	 * animation, without adding the completion listener again.
	 */
	private boolean isMP = false;
	private LinearLayout personal_detail_btnLin,personal_detail_evaluate,personal_detail_details,
	personal_detail_SLin;
	LinearLayout  personal_detail_ILin,personal_detail_mLin;
	/**
	 * Shared request parameter map; each request method clears and refills it right before
	 * posting.
	 */
	protected ConcurrentHashMap<String, String> mapParam;

	/**
	 * URLs of uploaded completion photos for slots 0 to 2, empty until ImgCallback fills them;
	 * updateList always sends all three, empty or not.
	 */
	String picurl1 = "", picurl2 = "", picurl3 = "";
	AlertDialog myDialog;
	/**
	 * Image URLs in slot order for the image viewer, rebuilt by PostList on each detail load.
	 */
	ArrayList<String> Urls;
	/**
	 * Slot chosen for the next upload, "0" to "2", set in onClick before the picker opens and read
	 * by ImgCallback when the upload returns.
	 */
	String JLImg;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gallery result is checked only for data, not for resultCode, and its URI goes
		// straight to the crop screen.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 从相册返回的数据
			if (data != null) {
				// 得到图片的全路径
				Uri uri = data.getData();
				crop(uri);
			}

		} else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
			// 从相机返回的数据
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == PHOTO_REQUEST_CUT) {
			// 从剪切图片返回的数据
			if (data != null && data.getParcelableExtra("data") != null) {
				// The crop was asked for return-data, so the bitmap is read from the "data" extra;
				// it is saved to a fixed path that each new photo overwrites, then uploaded from
				// that path.
				Bitmap bitmap = data.getParcelableExtra("data");
				String path = Environment.getExternalStorageDirectory().getPath()
						+ "/dcim/camera/SellerMyImgWX.jpg";
				setPicToView(bitmap, path);// 保存在SD卡中
				upload(path, bitmap);// 上传图片
			}
			// The camera file is removed once the crop result is handled, whether or not a bitmap
			// came back.
			try {
				if (tempFile != null && tempFile.exists()) {
					tempFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Shows a two-item picker where index 1 opens the camera and index 0 the gallery; both return
	 * through onActivityResult.
	 */
	private void changeHeadIcon() {
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(context).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						if (item == 1) {
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The output file is attached only when storage is mounted; otherwise
							// the camera is still launched, just without EXTRA_OUTPUT.
							if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								File path = new File(Environment.getExternalStorageDirectory(), "dcim/camera");
								if (!path.exists()) {
									path.mkdirs();
								}
								tempFile = new File(path, "SellerMyImgWX.jpg");
								intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
							}
							startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAREMA);
						} else {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
						}
					}
				}).create();
		dlg.show();
	}
	/**
	 * Asks the system crop activity for a square 250 by 250 JPEG with the bitmap returned in the
	 * result, which onActivityResult reads under PHOTO_REQUEST_CUT.
	 */
	private void crop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
	/**
	 * Formats the current time with the given pattern, e.g. "yyyy-MM-dd" gives only the date; an
	 * exception from an invalid pattern is caught and null is returned.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDate(String format) {
		String date = null;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
			GregorianCalendar gc = new GregorianCalendar();
			date = simpleDateFormat.format(gc.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * The extra setup step fetches the order detail, which PostList then writes into the views
	 * found by initView.
	 */
	@Override
	protected void setOtherOper() {
		postList();
	}
	@Override
	protected void setViewOper() {
		// The button set depends on YHConstant.categoId: for "1" the worker actions apply, while
		// any other value at most shows the waiting-for-review label in status "3".
		if (YHConstant.categoId.equals("1")) {
			// Status "1": isState picks the pair of codes, and with isState "0" only btn02 is set
			// up, to grab the order with code "1".
			if (bean.getStatus().equals("1")) {
				if (bean.getIsState().equals("0")) {
					personal_detail_btn02.setText("抢单");
					MyState = "0";
					MyState02 = "1";
				} else if (bean.getIsState().equals("1")) {
					personal_detail_btn01.setVisibility(View.VISIBLE);
					personal_detail_btn01.setText("暂不接受");
					personal_detail_btn02.setText("接受订单");
					MyState = "5";
					MyState02 = "6";
				} else if (bean.getIsState().equals("2")) {
					personal_detail_btn01.setVisibility(View.VISIBLE);
					personal_detail_btn01.setText("暂不处理");
					personal_detail_btn02.setText("立即处理");
					MyState = "3";
					MyState02 = "2";
				}
			} else if (bean.getStatus().equals("2")) {
				personal_detail_btn01.setVisibility(View.GONE);
				personal_detail_btn02.setText("已经完成");
				personal_detail_SLin.setVisibility(View.VISIBLE);
				MyState = "0";
				MyState02 = "4";
				personal_detail_Simg01.setOnClickListener(this);
			} else if (bean.getStatus().equals("3")) {
				if (bean.getIsComment().equals("0")) {
					personal_detail_btn01.setVisibility(View.VISIBLE);
					personal_detail_btn02.setVisibility(View.GONE);
					personal_detail_btn01.setBackgroundColor(context.getResources().getColor(R.color.REDC));
					personal_detail_btn01.setText("等待业主评价");
				} else {
					personal_detail_btn01.setVisibility(View.GONE);
					personal_detail_btn02.setVisibility(View.GONE);
					personal_detail_evaluate.setVisibility(View.VISIBLE);
					getComment();
					personal_detail_btnLin.setVisibility(View.GONE);
				}
			} else {
				personal_detail_btnLin.setVisibility(View.GONE);
				personal_detail_btn02.setVisibility(View.GONE);
			}
			// Listeners are attached whatever the status under categoId "1"; onClick then checks
			// status and codes itself.
			personal_detail_img01.setOnClickListener(this);
			personal_detail_img02.setOnClickListener(this);
			personal_detail_img03.setOnClickListener(this);
			personal_detail_btn01.setOnClickListener(this);
			personal_detail_btn02.setOnClickListener(this);
		}else{
            // Outside categoId "1" no action codes are set; only the waiting label for status "3"
            // without a comment is shown, and every status other than "3" hides both buttons.
            if (bean.getStatus().equals("3")) {
                if (bean.getIsComment().equals("0")) {
                    personal_detail_btn01.setVisibility(View.VISIBLE);
                    personal_detail_btn02.setVisibility(View.GONE);
                    personal_detail_btn01.setBackgroundColor(context.getResources().getColor(R.color.REDC));
                    personal_detail_btn01.setText("等待业主评价");
                }
            } else {
                personal_detail_btn01.setVisibility(View.GONE);
                personal_detail_btn02.setVisibility(View.GONE);
            }
		}
		// The details row is clickable in every case; onClick opens the details screen with the id
		// from FHBean.
		personal_detail_details.setOnClickListener(this);
	}
	/**
	 * Loads url into imageView with RGB_565 bitmaps, which use half the memory of ARGB_8888; a new
	 * BitmapUtils is made for each call.
	 */
	public void xUtilsImageLoader(String url, ImageView imageView) {
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.display(imageView, url);
	}
	/**
	 * Fetches the owner's comment for this order and fills the review block from the first
	 * returned row only.
	 */
	public void getComment() {
		mapParam.clear();
		mapParam.put("userRepairId", bean.getUserRepairId());
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"https://www.repairservice.example/app/repair/query_comment_data.htm",
				mapParam, new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						Log.d("gzf", e.toString());
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.d("gzf", response);
						Gson gson = new Gson();
						CommentBean mCommentBeanBase = gson.fromJson(response, CommentBean.class);
						if (!mCommentBeanBase.isSuccess()) {
							Toast.makeText(InfoActivity.this, mCommentBeanBase.getMsg(), Toast.LENGTH_SHORT).show();
							return;
						} else {
							CommentBean.RowsEntity entity = mCommentBeanBase.getRows().get(0);
							personal_evaluate_time.setText(entity.getCreateTime());
							personal_detail_evaContent.setText(entity.getRemark());
							personal_detail_evaLable.setText(entity.getCUserName());
							// The valuation arrives as text and is parsed to a float for the
							// rating bar; setIsIndicator then makes the bar read-only.
							personal_detail_ratingBar.setRating(Float.parseFloat(entity.getValuation()));

							personal_detail_ratingBar.setIsIndicator(true);
							// The image row ILin is hidden only when all three image maps are
							// empty.
							if (entity.getRepairImg1().isEmpty()&&entity.getRepairImg2().isEmpty()&&entity.getRepairImg3().isEmpty()) {
								personal_detail_ILin.setVisibility(View.GONE);
							}else{
								personal_detail_ILin.setVisibility(View.VISIBLE);
							}
							// A slot is shown only when its map holds an "IMG" entry, and the same
							// URL is loaded into both the first and second image rows.
							if (entity.getRepairImg1().containsKey("IMG") && entity.getRepairImg1().size() > 0) {
								personal_detail_img01.setVisibility(View.VISIBLE);
								personal_detail_Simg01.setVisibility(View.VISIBLE);
								xUtilsImageLoader(entity.getRepairImg1().get("IMG").toString(), personal_detail_img01);
								xUtilsImageLoader(entity.getRepairImg1().get("IMG").toString(), personal_detail_Simg01);
							}
							if (entity.getRepairImg2().containsKey("IMG") && entity.getRepairImg2().size() > 0) {
								personal_detail_img02.setVisibility(View.VISIBLE);
								personal_detail_Simg02.setVisibility(View.VISIBLE);
								xUtilsImageLoader(entity.getRepairImg2().get("IMG").toString(), personal_detail_img02);
								xUtilsImageLoader(entity.getRepairImg2().get("IMG").toString(), personal_detail_Simg02);
							}
							if (entity.getRepairImg3().containsKey("IMG") && entity.getRepairImg3().size() > 0) {
								personal_detail_img03.setVisibility(View.VISIBLE);
								personal_detail_Simg03.setVisibility(View.VISIBLE);
								xUtilsImageLoader(entity.getRepairImg3().get("IMG").toString(), personal_detail_img03);
								xUtilsImageLoader(entity.getRepairImg3().get("IMG").toString(), personal_detail_Simg03);
							}
						}
					}

				});
	}
	/**
	 * Shows the loading dialog, which PostList hides on both error and response, and posts the
	 * detail query for this order.
	 */
	public void postList() {
		mapParam.clear();
		mapParam.put("userRepairId", bean.getUserRepairId());
		LoadingDailog.showLoading(context, "加载中...");
		YHHttpFrameExtend.okHttpPostAsyn(this,
				"https://www.repairservice.example/app/repair/query_detail.htm",
				mapParam, new PostList(this));
	}
	/**
	 * Holds the activity through a weak reference so a pending request does not keep the screen
	 * alive after it closes.
	 */
	static class PostList extends YHResultCallback<String> {
		// 1.弱引用
		private WeakReference<InfoActivity> activity;
		// 2. 构造方法
		public PostList(InfoActivity activity) {
			super(activity);
			this.activity = new WeakReference<InfoActivity>(activity);
		}

		@Override
		public void onBefore(Request request) {
			super.onBefore(request);
		}

		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			LoadingDailog.hideLoading();
			Log.d("gzf", e.toString());
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			LoadingDailog.hideLoading();
			InfoActivity app = activity.get();
			Log.d("gzf", response);
			Gson gson = new Gson();
			// FHBean is replaced before the success check, so a failed response also overwrites
			// the previously loaded detail.
			app.FHBean = gson.fromJson(response, PersonalDetailBean.class);
			if (!app.FHBean.isSuccess()) {
				Toast.makeText(app, app.FHBean.getMsg(), Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Urls starts empty on each load so a reload lists only the current images.
				app.Urls = new ArrayList<String>();
				PersonalDetailBean.RowsEntity entity = app.FHBean.getRows().get(0);
				app.personal_detail_name.setText(entity.getUserName());
				app.personal_detail_phone.setText(entity.getUserPhone());
				app.personal_detail_address.setText(entity.getRMHAddress());
				app.personal_detail_number.setText(entity.getRowNum());
				app.personal_detail_time.setText(entity.getCreateTime());
				app.personal_detail_type.setText(entity.getAreaId());
				app.personal_detail_content.setText(entity.getRemark());
				// An empty audio field hides the player row; otherwise the field is shown as text
				// and used as the player's source, with prepare running synchronously on this
				// callback.
				if(entity.getRepairAudio1().equals("")){
					app.personal_detail_mLin.setVisibility(View.GONE);
				}else{
					app.personal_detail_mLin.setVisibility(View.VISIBLE);
					app.personal_detail_mTime.setText(entity.getRepairAudio1());
					app.personal_detail_mLin.setOnClickListener(app);
					try {
						// reset lets the one player from initView take a new source on each
						// reload; an IOException from the source is only printed.
						app.mp.reset();
						app.mp.setDataSource(entity.getRepairAudio1());
						app.mp.prepare();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// Status 2 and 3 show the second image row. In status 3 it is hidden when all three
				// slots are empty; status 2 keeps it for the photos and the note of the completion.
				if (entity.getStatus().equals("2")||entity.getStatus().equals("3")) {
					if (entity.getStatus().equals("3")&&entity.getRepairImg1().isEmpty()&&entity.getRepairImg2().isEmpty()&&entity.getRepairImg3().isEmpty()) {
						app.personal_detail_SLin.setVisibility(View.GONE);
					}else{
						app.personal_detail_SLin.setVisibility(View.VISIBLE);
					}
					if (entity.getRepairImg1().containsKey("IMG") && entity.getRepairImg1().size() > 0) {
						app.personal_detail_Simg01.setVisibility(View.VISIBLE);
						app.xUtilsImageLoader(entity.getRepairImg1().get("IMG").toString(), app.personal_detail_Simg01);
					}
					if (entity.getRepairImg2().containsKey("IMG") && entity.getRepairImg2().size() > 0) {
						app.personal_detail_Simg02.setVisibility(View.VISIBLE);
						app.xUtilsImageLoader(entity.getRepairImg2().get("IMG").toString(), app.personal_detail_Simg02);
					}
					if (entity.getRepairImg3().containsKey("IMG") && entity.getRepairImg3().size() > 0) {
						app.personal_detail_Simg03.setVisibility(View.VISIBLE);
						app.xUtilsImageLoader(entity.getRepairImg3().get("IMG").toString(), app.personal_detail_Simg03);
					}
				}else{
					app.personal_detail_SLin.setVisibility(View.GONE);
				}
				// Slot 1 is inserted at index 0 and the others are appended, so Urls keeps slot
				// order among present images, e.g. only slots 1 and 3 give two entries with slot 3
				// at index 1.
				if (entity.getRepairImg1().containsKey("IMG") && entity.getRepairImg1().size() > 0) {
					app.Urls.add(0, entity.getRepairImg1().get("IMG").toString());
					app.personal_detail_img01.setVisibility(View.VISIBLE);
					app.xUtilsImageLoader(entity.getRepairImg1().get("IMG").toString(), app.personal_detail_img01);
				}
				if (entity.getRepairImg2().containsKey("IMG") && entity.getRepairImg2().size() > 0) {
					app.Urls.add(entity.getRepairImg2().get("IMG").toString());
					app.personal_detail_img02.setVisibility(View.VISIBLE);
					app.xUtilsImageLoader(entity.getRepairImg2().get("IMG").toString(), app.personal_detail_img02);
				}
				if (entity.getRepairImg3().containsKey("IMG") && entity.getRepairImg3().size() > 0) {
					app.Urls.add(entity.getRepairImg3().get("IMG").toString());
					app.personal_detail_img03.setVisibility(View.VISIBLE);
					app.xUtilsImageLoader(entity.getRepairImg3().get("IMG").toString(), app.personal_detail_img03);
				}
				// Only statuses "1" to "3" set a label and colour; any other status keeps the text
				// from the layout.
				if (entity.getStatus().equals("1")) {
					app.personal_detail_state.setText("等待接单");
					app.personal_detail_state.setTextColor(app.getResources().getColor(R.color.BLUE02));
				} else if (entity.getStatus().equals("2")) {
					app.personal_detail_state.setText("待处理");
					app.personal_detail_state.setTextColor(app.getResources().getColor(R.color.GREEN02));
				} else if (entity.getStatus().equals("3")) {
					app.personal_detail_state.setText("待评价");
					app.personal_detail_state.setTextColor(app.getResources().getColor(R.color.REDC));
				}
			}
		}
	}
	/**
	 * Posts an action for this order: typePass becomes actionType, the id comes from the loaded
	 * detail, the admin id from YHConstant, and all three completion photo URLs are sent.
	 */
	public void updateList(final String typePass,String reason) {
		mapParam.clear();
		mapParam.put("actionType", typePass);
		mapParam.put("userRepairId",FHBean.getRows().get(0).getUserRepairId());
		mapParam.put("curAdminId", YHConstant.AdminId);
		// In status 2 the note comes from the edit box. Otherwise reason is used, which is empty
		// except when it comes from the dialog.
		if (bean.getStatus().equals("2")) {
			mapParam.put("repairContent", personal_detail_edit.getText().toString());
		}else{
			mapParam.put("repairContent", reason);
		}
		mapParam.put("picurl1", picurl1);
		mapParam.put("picurl2", picurl2);
		mapParam.put("picurl3", picurl3);
		// The loading dialog stays until either callback below hides it.
		LoadingDailog.showLoading(context, "加载中");
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"https://www.repairservice.example/app/repair/update_user_repair.htm",
				mapParam, new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						LoadingDailog.hideLoading();
						Log.d("gzf", e.toString());
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						LoadingDailog.hideLoading();
						Log.d("gzf", response);
						Gson gson = new Gson();
						BaseResponse mCommentBeanBase = gson.fromJson(response, BaseResponse.class);
						if (!mCommentBeanBase.isSuccess()) {
							Toast.makeText(context, mCommentBeanBase.getMsg(), Toast.LENGTH_SHORT).show();
							return;
						} else {
							// On success both buttons are hidden, the photo slots and the note box
							// are locked, the detail is reloaded, and the list listener receives
							// the code that was sent.
							Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
							personal_detail_btn01.setVisibility(View.GONE);
							personal_detail_btn02.setVisibility(View.GONE);
							personal_detail_Simg01.setOnClickListener(null);
							personal_detail_Simg02.setOnClickListener(null);
							personal_detail_Simg03.setOnClickListener(null);
							personal_detail_edit.setEnabled(false);
							postList();
							setSX.setSX(typePass);
						}
					}

				});
	}

	/**
	 * Listener set through setOnListActivity and called after each successful update; being
	 * static, it is shared by every instance of this screen.
	 */
	static ListActivity.OnListActivity setSX;

	public static void setOnListActivity(ListActivity.OnListActivity onListActivity){
		setSX=onListActivity;
	}
	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_info_seller);
		getTitleBar().setTitleText("维修单详情");
	}
	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
			case R.id.personal_detail_btn01:
				// btn01 does nothing in status "3" or "4"; otherwise code "5" opens the reason
				// dialog first and any other code is sent at once with an empty reason.
				if (bean.getStatus().equals("3")) {
				} else if (bean.getStatus().equals("4")) {
				} else {
					if (MyState.equals("5")) {
						popPayMoney();
					} else {
						updateList(MyState, "");
					}
				}
				break;
			// btn02 always sends its code straight away without a reason.
			case R.id.personal_detail_btn02:// 抢单,处理，确认完成
				updateList(MyState02, "");
				break;
			case R.id.personal_detail_details:
				intent = new Intent(context,InfoDetailsAct.class);
				intent.putExtra("userRepairId",FHBean.getRows().get(0).getUserRepairId());
				startActivity(intent);
				break;

			case R.id.personal_detail_img01:
				// The viewer opens at the index of the tapped image's URL in Urls; slot 1 opens at
				// 0 because PostList inserts it first.
				if (Urls.size()>0) {
					imageBrower(0,Urls);
				}
				break;
			case R.id.personal_detail_img02:
				if (Urls.size()>0) {
					imageBrower(Urls.indexOf(FHBean.getRows().get(0).getRepairImg2().get("IMG")),Urls);
				}
				break;
			case R.id.personal_detail_img03:
				if (Urls.size()>0) {
					imageBrower(Urls.indexOf(FHBean.getRows().get(0).getRepairImg3().get("IMG")),Urls);
				}
				break;
			case R.id.personal_detail_Simg01:
				// JLImg records the slot so the upload result lands in the matching picurl field
				// and image view.
				JLImg = "0";
				changeHeadIcon();
				break;

			case R.id.personal_detail_Simg02:
				JLImg = "1";
				changeHeadIcon();
				break;
			case R.id.personal_detail_Simg03:
				JLImg = "2";
				changeHeadIcon();
				break;
			case R.id.personal_detail_mLin:
				// The first tap starts playback and the frame animation and disables the row; the
				// completion listener then stops the animation, restores the static icon and
				// enables the row again.
				if (!isMP) {
					isMP = true;
					mp.start();
					personal_detail_animation.setImageResource(R.anim.animation_seller);
					animationDrawable = (AnimationDrawable) personal_detail_animation.getDrawable();
					animationDrawable.setOneShot(false);
					animationDrawable.start();
					personal_detail_mLin.setEnabled(false);
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							animationDrawable.stop();
							animationDrawable=null;
							personal_detail_animation.setImageResource(R.drawable.adj);
							personal_detail_mLin.setEnabled(true);
						}
					});
				}else{
					// Later taps restart the same player and animation, relying on the listener
					// added on the first tap to restore the row.
					if (mp != null) {
						mp.start();
						personal_detail_animation.setImageResource(R.anim.animation_seller);
						animationDrawable = (AnimationDrawable) personal_detail_animation.getDrawable();
						animationDrawable.setOneShot(false);
						animationDrawable.start();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Shows a custom dialog asking for a reason text; the layout is put on the window after show,
	 * and clearing the two focus flags lets the soft keyboard open for the EditText.
	 */
	private void popPayMoney() {
		myDialog = new AlertDialog.Builder(context).create();
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.setnumber);
		WindowManager.LayoutParams lay = myDialog.getWindow().getAttributes();
		lay.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
		myDialog.getWindow().setAttributes(lay);
		myDialog.getWindow().setGravity(Gravity.CENTER);
		myDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		myDialog.setCancelable(true);
		myDialog.setCanceledOnTouchOutside(true);
		TextView confirm = (TextView)myDialog.getWindow().findViewById(R.id.personal_submit_dialog_ok);
		TextView cancel = (TextView)myDialog.getWindow().findViewById(R.id.personal_submit_dialog_cancle);
		final EditText reasonEdit = (EditText)myDialog.getWindow().findViewById(R.id.personal_submit_dialog_num);

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This button submits only with non-empty text. It sends the current btn01 code
				// together with that text and closes the dialog.
				if (reasonEdit.getText().toString().equals("")) {
					Toast.makeText(context, "请填写接单说明", Toast.LENGTH_SHORT).show();
					return ;
				}
				updateList(MyState, reasonEdit.getText().toString());
				myDialog.dismiss();
			}
		});
	}
	/**
	 * Stops and releases the player made in initView; the animation reference is also dropped.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp.stop();
		mp.release();
		animationDrawable=null;
	}

	/**
	 * 初始化参数与控件
	 */
	@Override
	protected void initView() {
		// mapParam and bean are set first because every request and setViewOper read them.
		mapParam = new ConcurrentHashMap<String, String>();
		bean = (ListActBean.RowsEntity) getIntent().getSerializableExtra("bean");

		personal_detail_name = (TextView) findViewById(R.id.personal_detail_name);
		personal_detail_phone = (TextView) findViewById(R.id.personal_detail_phone);
		personal_detail_address = (TextView) findViewById(R.id.personal_detail_address);
		personal_detail_state = (TextView) findViewById(R.id.personal_detail_state);
		personal_detail_number = (TextView) findViewById(R.id.personal_detail_number);
		personal_detail_time = (TextView) findViewById(R.id.personal_detail_time);
		personal_detail_type = (TextView) findViewById(R.id.personal_detail_type);
		personal_detail_content = (TextView) findViewById(R.id.personal_detail_content);
		personal_detail_btn01 = (TextView) findViewById(R.id.personal_detail_btn01);
		personal_detail_btn02  = (TextView) findViewById(R.id.personal_detail_btn02);

		personal_evaluate_time = (TextView) findViewById(R.id.personal_evaluate_time);
		personal_detail_evaContent = (TextView) findViewById(R.id.personal_detail_evaContent);
		personal_detail_mTime = (TextView) findViewById(R.id.personal_detail_mTime);
		personal_detail_evaLable = (TextView) findViewById(R.id.personal_detail_evaLable);

		personal_detail_edit = (EditText) findViewById(R.id.personal_detail_edit);
		personal_detail_ratingBar = (RatingBar) findViewById(R.id.personal_detail_ratingBar);

		personal_detail_img01 = (ImageView) findViewById(R.id.personal_detail_img01);
		personal_detail_img02 = (ImageView) findViewById(R.id.personal_detail_img02);
		personal_detail_img03 = (ImageView) findViewById(R.id.personal_detail_img03);
		personal_detail_Simg01= (ImageView) findViewById(R.id.personal_detail_Simg01);
		personal_detail_Simg02= (ImageView) findViewById(R.id.personal_detail_Simg02);
		personal_detail_Simg03= (ImageView) findViewById(R.id.personal_detail_Simg03);
		personal_detail_animation= (ImageView) findViewById(R.id.personal_detail_animation);

		personal_detail_evaluate= (LinearLayout) findViewById(R.id.personal_detail_evaluate);
		personal_detail_btnLin = (LinearLayout) findViewById(R.id.personal_detail_btnLin);
		personal_detail_details = (LinearLayout) findViewById(R.id.personal_detail_details);
		personal_detail_SLin= (LinearLayout) findViewById(R.id.personal_detail_SLin);
		personal_detail_ILin= (LinearLayout) findViewById(R.id.personal_detail_ILin);
		personal_detail_mLin= (LinearLayout) findViewById(R.id.personal_detail_mLin);

		// One player is made per screen, routed to the music stream, and reused across reloads
		// through reset in PostList.
		mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}
	/**
	 * Writes the bitmap as a JPEG at quality 100 to path, replacing any existing file; without
	 * mounted storage it only shows a message.
	 */
	private void setPicToView(Bitmap mBitmap, String path) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dirFile = new File(path);
			dirFile.delete();
			File mfile = new File(path);
			try {
				mfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(path);
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}finally{
				// flush and close run in finally so the stream is closed even if writing throws.
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			Toast.makeText(context, "请插入内存卡。", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Posts the saved file as the multipart field "file" with three form params; mapParam is
	 * filled with the same values, while the file post itself takes the Param objects.
	 */
	public void upload(String path , Bitmap bitmap) {
		mapParam.clear();
		mapParam.put("fileBucket", "serviceCommit");
		mapParam.put("type", "3");
		mapParam.put("source", "1");
		// The loading dialog is hidden by ImgCallback on both error and response; an IOException
		// while starting the post is only printed.
		LoadingDailog.showLoading(context, "加载中···");
		YHResultCallback<String> statusCallback = new ImgCallback(this,bitmap) ;
		IMOkHttpClientManager.Param parm01 = new IMOkHttpClientManager.Param("fileBucket", "serviceCommit");
		IMOkHttpClientManager.Param parm02 = new IMOkHttpClientManager.Param("type", "3");
		IMOkHttpClientManager.Param parm03 = new IMOkHttpClientManager.Param("source", "1");
		try {
			YHHttpFrameExtend.okHttpPostAsynFile(context,
					FlowConsts.zhxq_upload_htm, statusCallback,
					new File(path), "file", parm01, parm02, parm03);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Keeps the cropped bitmap to show at once, and the activity through a weak reference.
	 */
	static class ImgCallback extends YHResultCallback<String> {
		private WeakReference<InfoActivity> activity;
		private Bitmap mBitmap;

		public ImgCallback(InfoActivity activity, Bitmap bitmap) {
			super(activity);
			this.activity = new WeakReference<InfoActivity>(activity);
			mBitmap = bitmap;
		}

		@Override
		public void onBefore(Request request) {
			super.onBefore(request);
		}

		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			LoadingDailog.hideLoading();
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			LoadingDailog.hideLoading();

			Log.d("gzf", response);
			FileBean rb = new Gson().fromJson(response, FileBean.class);

			InfoActivity app = activity.get();


			if (rb.isSuccess()) {
				if (app.JLImg.equals("0")) {
					// The stored URL joins the first two rows, e.g. rows "a/" and "b.jpg" give
					// "a/b.jpg"; the local bitmap is shown first and then replaced when the URL
					// loads.
					app.picurl1 = rb.getRows().get(0) + rb.getRows().get(1);
					app.personal_detail_Simg01.setImageBitmap(mBitmap);
					app.xUtilsImageLoader(rb.getRows().get(0) + rb.getRows().get(1), app.personal_detail_Simg01);
				}else if (app.JLImg.equals("1")) {
					app.picurl2 = rb.getRows().get(0) + rb.getRows().get(1);
					app.personal_detail_Simg02.setImageBitmap(mBitmap);
					app.xUtilsImageLoader(rb.getRows().get(0) + rb.getRows().get(1), app.personal_detail_Simg02);
				}else if (app.JLImg.equals("2")) {
					app.picurl3 = rb.getRows().get(0) + rb.getRows().get(1);
					app.personal_detail_Simg03.setImageBitmap(mBitmap);
					app.xUtilsImageLoader(rb.getRows().get(0) + rb.getRows().get(1), app.personal_detail_Simg03);
				}
				Toast.makeText(app, "上传图片成功", Toast.LENGTH_SHORT).show();

			} else
				Toast.makeText(app, rb.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Opens the pager viewer with the URL list and the start index under the extras "image_urls"
	 * and "image_index".
	 */
	protected void imageBrower(int position, ArrayList<String> urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
}
