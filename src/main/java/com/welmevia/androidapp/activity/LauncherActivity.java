/*
 * Runs the app's start screen. On create it starts statistics, drops a duplicate launch from the
 * home icon, asks the presenter for config data, fetches pk-tag and start-news data, and reports
 * player records. If the agreement flag is not yet stored, a dialog blocks further progress;
 * accepting it sets up SDKs and calls jump(). jump() shows the guide pager on a first launch, and
 * otherwise shows the ad screen with a cached start-news image and a three-second countdown. Timer
 * finish, skip and the guide's start button all go through startMain(), which routes to
 * MainActivity or login guidance and finishes this activity.
 */
package com.welmevia.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;
import com.welmevia.androidapp.base.BaseActivity;
import com.welmevia.androidapp.been.AppStartNewsBean;
import com.welmevia.androidapp.been.PkTagBean;
import com.welmevia.androidapp.been.TgConfigBean;
import com.welmevia.androidapp.contract.LauncherContract;
import com.welmevia.androidapp.customView.nicedialog.BaseNiceDialog;
import com.welmevia.androidapp.customView.nicedialog.NiceDialog;
import com.welmevia.androidapp.customView.nicedialog.ViewConvertListener;
import com.welmevia.androidapp.customView.nicedialog.ViewHolder;
import com.welmevia.androidapp.http.TGOnHttpCallBack;
import com.welmevia.androidapp.http.TGRequest;
import com.welmevia.androidapp.http.TGSubscriber;
import com.welmevia.androidapp.mediaPlayer.PlayerTimeUtils;
import com.welmevia.androidapp.presenter.LauncherPresenter;
import com.welmevia.androidapp.utils.DebugUtil;
import com.welmevia.androidapp.utils.IntentUtils;
import com.welmevia.androidapp.utils.NetUtil;
import com.welmevia.androidapp.utils.StatisticsUtils;
import com.welmevia.androidapp.utils.TGConfig;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity implements LauncherContract.ILauncherView {
	
	/**
	 * These views are set by LauncherActivity_ViewBinding, whose unbind() sets them back to null,
	 * so the timer callbacks check tv_skip before use.
	 */
	@BindView(R.id.tv_skip)
	TextView tv_skip;
	@BindView(R.id.vp_guide)
	ViewPager vpGuide;
	@BindView(R.id.btn_start)
	Button btnStart;
	@BindView(R.id.iv_advertising)
	ImageView ivAdvertising;
	@BindView(R.id.fl_launcher)
	FrameLayout flLauncher;
	@BindView(R.id.fl_guide)
	FrameLayout flGuide;
	/**
	 * Created only in startTimer(), on the non-first-launch path; it stays null on the guide path
	 * and in the dialog, and onDestroy() cancels it.
	 */
	private CountDownTimer timer;
	/**
	 * Start news read from TGConfig in jump(); it decides whether the cached ad image is loaded.
	 */
	private AppStartNewsBean bean;
	private LauncherPresenter presenter;
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化统计
		StatisticsUtils.initStatistics(TGApplication.IsDebug, LauncherActivity.this);
		setContentView(R.layout.activity_launcher);
		//禁止app重复启动
		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
				LauncherActivity.this.finish();
				return;
			}
		}

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);                                        //全屏显示
		// Results of these presenter calls come back through the ILauncherView methods at the end
		// of the class. Together with the two fetches below, they start before the agreement
		// check, so they run whatever the user answers.
		presenter = new LauncherPresenter(this);
		presenter.getConfig();
		presenter.getAppConfig();
		presenter.getAppLiveClassPeiZhi();
		getpkTgData();
		
		//拉取启动页新闻
		getStartNews();
		//上报播放时间记录
		PlayerTimeUtils.reportPlayerRecord();
		//未同意协议时弹出协议弹窗
		if (TGConfig.getIsAgreement()) {
			// Analytics and FileDownloader are set up by TGApplication on every start once the
			// agreement is stored; the VM policy for file URIs lasts only as long as the process,
			// so it is set again here.
			initPhotoError();
			jump();
		} else {
			// The dialog's Yes handler sets up the SDKs for this first start.
			showAgreementDialog();
		}
		
	}
	
	private void showAgreementDialog() {
		// setOutCancel(false) keeps an outside touch from closing the dialog, so only Yes or No
		// leaves it.
		NiceDialog.init().setLayoutId(R.layout.dialog_agreement).setConvertListener(new ViewConvertListener() {
			@Override
			protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
				TextView tv = holder.getView(R.id.tvAgreement);
				// The spans work on a copy of the layout's text, so their offsets depend on that
				// exact wording; if the text changes, the links land on other characters.
				SpannableStringBuilder text = new SpannableStringBuilder(tv.getText().toString());
				final ClickableSpan clickableSpan1;
				final ClickableSpan clickableSpan2;
				// The empty updateDrawState drops the default link colour and underline, so only
				// the ForegroundColorSpan below colours the text.
				clickableSpan1 = new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						IntentUtils.goAgreePage(LauncherActivity.this);
					}
					
					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						
					}
				};
				clickableSpan2 = new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						IntentUtils.goUserAgreements(LauncherActivity.this);
					}
					
					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
					
					}
				};
				//设置文字
				text.setSpan(clickableSpan1, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Ranges are half-open: [17,23) and [24,30) are six characters each, with one
				// character between them. Each range gets both a click span and a colour span.
				text.setSpan(clickableSpan2, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				//设置部分文字颜色
				ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#f8665b"));
				ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#f8665b"));
				text.setSpan(foregroundColorSpan1, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text.setSpan(foregroundColorSpan2, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				//配置给TextView
				tv.setMovementMethod(LinkMovementMethod.getInstance());
				tv.setHighlightColor(Color.parseColor("#00ffffff"));
				tv.setText(text);
				holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Declining finishes without storing the agreement, so the dialog appears
						// again on the next start.
						finish();
					}
				});
				holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The flag is saved first so that later starts take the agreement branch
						// in onCreate. initSdk() runs before jump() so the SDKs are ready before
						// navigation.
						TGConfig.setIsAgreement(true);
						dialog.dismiss();
						initSdk();
						jump();
					}
				});
			}
		}).setOutCancel(false).setMargin(50).setHeight(0).show(getSupportFragmentManager());
	}
	
	
	//初始化腾讯X5内核
	public static void init(Context context) {
		// Static, and called from jump() on every path that passes the agreement. It applies TBS
		// settings, then starts the X5 environment; the callback logs whether view init succeeded.
		// Exceptions are logged and swallowed, so the launcher goes on.
		try {
			HashMap<String, Object> map = new HashMap<>();
			map.put("use_speedy_classloader", true);
			QbSdk.initTbsSettings(map);
			QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
				@Override
				public void onCoreInitFinished() {
				}
				
				@Override
				public void onViewInitFinished(boolean arg0) {
					//x5内核初始化完成的回调
					DebugUtil.e("TAG", "X5 内核是否初始化 ： " + arg0);
				}
			};
			QbSdk.initX5Environment(context.getApplicationContext(), cb);
		} catch (Exception e) {
			e.printStackTrace();
			DebugUtil.e("TAG", "X5 内核是否初始化异常了 ===  ： " + e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * 同意协议后初始化第三方SDK
	 */
	private void initSdk() {
		// Runs only from the dialog's Yes handler.
		initUmeng();
		initPhotoError();
		FileDownloader.setup(getApplicationContext());
	}
	
	private void initUmeng() {
		UMConfigure.init(this, 1, "");
		// Turns on SDK log output and encrypted transmission after init.
		UMConfigure.setLogEnabled(true);
		UMConfigure.setEncryptEnabled(true);
	}
	
	private void initPhotoError() {
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
	}
	
	/**
	 * 判断：第一次启动 ，跳转导引，如果不是第一次启动，跳转启动广告页
	 */
	private void jump() {
		//提前初始化腾讯X5
		LauncherActivity.init(getApplicationContext());
		// A network state of -1 counts as offline; any other value counts as online.
		boolean isNet = NetUtil.getNetWorkState(this) != -1;
		
		// The first-launch flag is cleared only by the guide's start button, so a user who leaves
		// the guide another way sees it again.
		if (TGConfig.getIsFirstLauncher()) {
			if (flGuide != null) {
				flGuide.setVisibility(View.VISIBLE);
				initGuide();
			}
		} else {
			//广告页
			if (flGuide != null) {
				// The ad image loads only when online and the cached news has at least one entry.
				// Memory and disk caches are skipped because savaBitmap overwrites the same file
				// name, and a cached copy could be stale.
				flLauncher.setVisibility(View.VISIBLE);
			}
			//有网加载广告

			if (isNet) {
				bean = TGConfig.getAppStartNews();
				if (bean != null && bean.getInfo().size() > 0) {
					try {
						RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
						Glide.with(this)
								.load(getExternalCacheDir().getCanonicalPath() + "/TGImg/AppStartNews.jpg")
								.apply(options)
								.into(ivAdvertising);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// The countdown starts whether or not an image loaded, so the ad screen always moves
			// on after about three seconds.
			startTimer();
			
			
		}
	}
	
	/**
	 * 初始化引导页
	 */
	private void initGuide() {
		// Pages appear in this order: guide1, guide3, guide2.
		final int[] imgs = new int[]{R.drawable.guide1, R.drawable.guide3, R.drawable.guide2};
		GuideAdapter adapter = new GuideAdapter(imgs);
		vpGuide.setAdapter(adapter);
		vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the leftmost visible page. The start button shows only while the
				// last page is leftmost, and it hides as soon as a drag back brings page length-2
				// into that slot.
				if (position == imgs.length - 1) {
					btnStart.setVisibility(View.VISIBLE);
				} else {
					btnStart.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onPageSelected(int position) {
			
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			
			}
		});
	}
	
	/**
	 * Each page is a new CENTER_CROP ImageView, and that view is also the page key. So
	 * isViewFromObject compares by identity and destroyItem removes the same view.
	 */
	class GuideAdapter extends PagerAdapter {
		
		private int[] imgIDs;
		
		public GuideAdapter(int[] imgIDs) {
			this.imgIDs = imgIDs;
		}
		
		@Override
		public int getCount() {
			return imgIDs.length;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(container.getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageResource(imgIDs[position]);
			
			container.addView(iv);
			return iv;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ImageView) object);
		}
	}
	
	
	/**
	 * 开始计时
	 */
	private void startTimer() {
		// 3000 ms in total, ticking every 1000 ms. The label uses integer division, so a tick at
		// 2999 ms remaining shows "2s".
		timer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long l) {
				if (tv_skip != null) {
					tv_skip.setText("跳过 " + (l / 1000) + "s");
				}
			}
			
			@Override
			public void onFinish() {
				if (tv_skip != null) {
					tv_skip.setVisibility(View.GONE);
				}
				// startMain() finishes the activity, so the timer fires its callback only once per
				// launcher.
				startMain();
			}
		};
		timer.start();
	}
	
	
	/**
	 * 拉取 pktg 数据并缓存
	 */
	private void getpkTgData() {
		// The request runs on a new thread and results arrive on the main thread. onNext stores
		// the bean's toString() under "pktg".
		TGRequest.getInstance()
				.getTgApi()
				.getpkTg()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<PkTagBean>() {
					@Override
					public void onCompleted() {
						
						DebugUtil.e("tag", "成功了");
					}
					
					@Override
					public void onError(Throwable e) {
						// On failure, an empty value is written only when nothing is stored yet;
						// previously cached pk-tag data is kept.
						if (TGConfig.getPkTgString("pktg").size() == 0) {
							TGConfig.setPkTgString("pktg", "");
						}
						DebugUtil.e("tag", "失败了");
						
					}
					
					@Override
					public void onNext(PkTagBean pkTagBean) {
						
						TGConfig.setPkTgString("pktg", pkTagBean.toString());
						DebugUtil.e("tag", "成功了" + pkTagBean.toString());
					}
				});
		
		
	}
	
	
	/**
	 * 拉取启动页新闻
	 */
	private void getStartNews() {
		final Subscriber<AppStartNewsBean> subscriber = new TGSubscriber<>(new TGOnHttpCallBack<AppStartNewsBean>() {
			@Override
			public void onSuccessful(AppStartNewsBean bean) {
				// Only message code "001" changes the cache. When there is news, the first item's
				// column1 is downloaded as the image and the whole bean is saved as JSON; when
				// there is none, the stored news is set to an empty string. The fetch is
				// asynchronous, so jump() may read the cache before this run's data arrives.
				if (TextUtils.equals(bean.getMsgCode(), "001")) {
					if (bean.getInfo() != null && bean.getInfo().size() > 0) {
						downloadImg(bean.getInfo().get(0).getColumn1());
						TGConfig.setAppStartNews(new Gson().toJson(bean));
					} else {
						TGConfig.setAppStartNews("");
					}
				}
			}
			
			@Override
			public void onFaild(String error) {
			
			}
		});
		TGRequest.getInstance().getTgApi().getAppStartNews().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(subscriber);
	}
	
	/**
	 * 下载图片
	 *
	 * @param column1 启动页新闻图片
	 */
	private void downloadImg(final String column1) {
		// The application context ties the load to the app, not to this activity, which finishes
		// within seconds.
		Glide.with(getApplicationContext()).asBitmap().load(column1).into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				savaBitmap(resource);
			}
		});
	}
	
	
	/**
	 * 图像保存
	 *
	 * @param image 启动页图片
	 */
	public void savaBitmap(Bitmap image) {
		//判断手机设备是否有SD卡
		boolean isHasSDCard = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		// Writes only when external storage is mounted. The path <external
		// cache>/TGImg/AppStartNews.jpg must match the one jump() loads. An existing file is
		// deleted and recreated, so each download replaces the last. The stream is closed again in
		// finally; closing a FileOutputStream twice has no effect.
		if (isHasSDCard) {
			FileOutputStream fos = null;
			try {
				
				String path = getExternalCacheDir().getCanonicalPath() + "/TGImg";
				
				File file = new File(path + "/AppStartNews.jpg");
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				} else {
					file.delete();
					file.createNewFile();
				}
				fos = new FileOutputStream(file);
				//写入图片
				image.compress(Bitmap.CompressFormat.JPEG, 100, fos); //把位图的压缩信息写入到一个指定的输出流中
				
				fos.flush();
				fos.close();
				
				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
	}
	
	
	@OnClick({R.id.tv_skip, R.id.btn_start, R.id.iv_advertising})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_skip:
				// Cancelling first stops onFinish() from calling startMain() a second time.
				timer.cancel();
				startMain();
				break;
			case R.id.btn_start://引导页按钮
				// The first-launch flag is cleared here, so the next start goes to the ad screen.
				TGConfig.setIsFirstLauncher(false);
				startMain();
				break;
			
			case R.id.iv_advertising://广告页点击图片
				// A tap on the ad image does nothing.
				break;
		}
	}
	
	/**
	 * 进入首页
	 */
	private void startMain() {
		// Every branch finishes the launcher. A logged-in user whose agreement is incomplete is
		// sent back to login instead of MainActivity; the login guidance below it goes on to
		// MainActivity after that login ("evenbus_tag_refresh").
		if (TGConfig.getIsLogin()) {
			if (!TGConfig.isAgreementComplete()) {
				readyGo(LoginGuidanceActivity.class);
				TGConfig.exitToLogin(LauncherActivity.this, "", 1);
				finish();
				return;
			}
			// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task instead of
			// stacking a new one.
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			
		} else {
			readyGo(LoginGuidanceActivity.class);  //登陆导引页
			
		}
		finish();
	}
	
	/**
	 * Progress and error callbacks from the presenter are left empty, so failed config requests
	 * change nothing on this screen.
	 */
	@Override
	public void showProgress() {
		
	}
	
	@Override
	public void hideProgress() {
		
	}
	
	@Override
	public void onError(String resulr) {
	
	}
	
	
	@Override
	public void showConfig(TgConfigBean data) {
		"001".equals(data.getMsgCode());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops a pending onFinish() from opening another screen after the
		// activity is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
}
