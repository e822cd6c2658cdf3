/*
 * Serves as a home-page test panel for the shared modules. initData fills a diagnostic label with
 * the channel, package, the switch values, the login token and the incentive-mode settings.
 * setOnClick wires each button to one feature: permission requests, the photo/video selector,
 * ARouter navigation to the video and user pages, pay-permission checks, incentive-mode ad or pay
 * flows, and the article screen. onResume asks AdShowHelper for an information-flow ad in
 * flowLayout each time the fragment resumes. Every view is reached through the binding returned by
 * createViewBinding.
 */
package com.zaltabex.module_home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV4Helper;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.AdUtil;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2;
import com.zaltabex.module_home.databinding.FragmentHomePageBinding;
import com.zaltabex.module_home.model.HomePageModel;
import com.zaltabex.module_user.vip.VipTemplateActivity;
import com.ll.permission.AllowPermissionUseCase;
import com.ll.permission.data.PermissionParis;
import com.torsavel.lib_article.ui.ArticleActivity;
import com.sy.module_ad_switch_manager.AdShowHelper;
import com.sy.module_ad_switch_manager.AdSwitchManger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class HomePageFragment extends BaseViewModelFragment2<HomePageModel, FragmentHomePageBinding> {
    /**
     * Only the log line in initView reads this field.
     */
    String name;
    private static final String TAG = "HomePageFragment";

    @Override
    protected HomePageModel createViewModel() {
        return new HomePageModel();
    }

    @Override
    protected FragmentHomePageBinding createViewBinding() {
        return FragmentHomePageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View rootView) {
        LogUtils.d("接收到的参数：" + name);
        setOnClick();
    }

    @Override
    protected void initData() {
        // The label is built as one expression, so an exception from any getter stops the whole
        // text from being set, and the error is only logged.
        try {
            binding.tvChannelInfo.setText(
                    "当前渠道:" + AppConfigInfo.CHANNEL +
                            "\n包名:" + AppConfigInfo.APPLICATION_ID +
                            "\n付费开关:" + SwitchKeyUtils.getPayStatus() +
                            "\n是否提示升级:" + SwitchKeyUtils.getAppUpdateStatus() +
                            "\n是否提示隐藏指定功能:" + SwitchKeyUtils.getHideFunctionStatus() +
                            "\n广告开关:" + SwitchKeyV4Helper.getAdSwitch() +
                            "\n广告平台:" + getAdPlatform(SwitchKeyV3Helper.getAdType()) +
                            "\n付费模板:" + SwitchKeyUtils.getVipTemplateSwitch().getPay_template() +
                            "\n付费卡点开关:" + SwitchKeyUtils.getVipTemplateSwitch().getPay_check_point() +
                            "\n用户token:" + (UserInfoUtils.getInstance().isLogin() ? UserInfoUtils.getInstance().getUserInfoEntity().getToken() : "未登录") +
                            "\n激励模式:开关：" + AdSwitchManger.incentiveMode.getIncentiveModeSwitch() +
                            " 模式名称：" + AdSwitchManger.incentiveMode.getIncentiveModeType().getDesc() +
                            " 免费次数：" + AdSwitchManger.incentiveMode.getIncentiveFreeTimes()

            );
        } catch (Exception e) {
            LogUtils.e("信息异常：" + e);
        }
    }

    private void setOnClick() {
        // ========================================== 集成包测试 所有按钮的点击事件 ===================================== //
        //测试V3版本的广告
        Intent intent = new Intent(requireActivity(), V3AdTestActivity.class);
        // The intent is built once when the listeners are set up and reused on every tap.
        // setPackage limits resolution to this app's own package.
        intent.setPackage(AppUtils.getAppPackageName());
        binding.tvV3Ad.setOnClickListener(v -> {
            startActivity(intent);
        });

        binding.tvCamera.setOnClickListener(v -> {
            // Each single-permission helper takes a title, a rationale, a second explanation text,
            // a code string, a prompt and a grant callback. The callback must return a value for
            // the Kotlin function type, so it returns null.
            AllowPermissionUseCase.useCamera(
                    requireActivity(),
                    "相机权限",
                    "用于实现拍摄照片、录制视频进行创作，需要访问您的相机权限，如若拒绝，将无法使用上述功能。",
                    "相机权限：该功能需要相机权限才可以正常运行，用于拍摄照片或录制视频等。",
                    "111", "请开启权限", () -> {
                        ToastUtils.showShort("已同意相机权限");
                        return null;
                    }
            );
        });

        binding.tvStorageManager.setOnClickListener(view -> {
            AllowPermissionUseCase.useStorageManager(
                    requireActivity(),
                    "外部存储权限",
                    "用于实现文件管理（增、删、改、查），需要访问您的外部存储权限，如若拒绝，将无法使用上述功能。",
                    "外部存储权限：该功能需要外部存储权限才可以正常运行，用于手机文件管理。",
                    "000", "请开启权限", () -> {
                        ToastUtils.showShort("已同意外部存储权限");
                        return null;
                    }
            );
        });
        // ======================= 相册权限 ============================= //
        binding.tvGallery.setOnClickListener(view -> {
            AllowPermissionUseCase.useGalleryImages(
                    requireActivity(),
                    "相册权限",
                    "用于实现照片制作，需要访问您的相册权限，如若拒绝，将无法使用上述功能。",
                    "相册权限：该功能需要相册权限才可以正常运行，用于照片制作。",
                    "222", "请开启权限", () -> {
                        ToastUtils.showShort("已同意相册权限");
                        return null;
                    }
            );
        });

        binding.tvLocation.setOnClickListener(view -> {
            AllowPermissionUseCase.useLocation(
                    requireActivity(),
                    "定位权限",
                    "用于实现当前位置信息，需要访问您的定位权限，如若拒绝，将无法使用上述功能。",
                    "定位权限：该功能需要定位权限才可以正常运行，用于获取您当前的位置信息。",
                    "333", "请开启权限", () -> {
                        ToastUtils.showShort("已同意权限");
                        return null;
                    }
            );
        });

        // Requests the camera and image permissions together through one preview dialog, so both
        // groups are listed before the call.
        binding.tvCombo.setOnClickListener(view -> {
            List<PermissionParis> list = new ArrayList<>();

            List<String> cameraPermissions = new ArrayList<>();
            cameraPermissions.add(Manifest.permission.CAMERA);

            List<String> imagePermissions = new ArrayList<>();
            // The image permission depends on the device API level. On API 34, TIRAMISU (33) or
            // higher selects READ_MEDIA_IMAGES, and on API 30 WRITE_EXTERNAL_STORAGE is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                imagePermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                imagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            list.add(new PermissionParis("相机权限", "用于实现拍摄照片、录制视频进行创作，需要访问您的相机权限，如若拒绝，将无法使用上述功能。", com.ll.permission.R.drawable.icon_camera, cameraPermissions, "相机权限：该功能需要相机权限才可以正常运行，用于拍摄照片或录制视频等。"));
            list.add(new PermissionParis("相册权限", "用于实现照片制作，需要访问您的相册权限，如若拒绝，将无法使用上述功能。", com.ll.permission.R.drawable.icon_photoalbum, imagePermissions, "相册权限：该功能需要相册权限才可以正常运行，用于照片制作。"));
            AllowPermissionUseCase.requestWithPreviewDialogMulti(
                    requireActivity(),
                    list,
                    "444", "请开启权限", false, () -> {
                        ToastUtils.showShort("已同意权限");
                        return null;
                    }
            );
        });

        binding.tvPerMore.setOnClickListener(v -> {
            ToastUtils.showShort("请查阅AllowPermissionUseCase源码");
        });

        //选择照片
        binding.tvSelectPhoto.setOnClickListener(v -> {
            // isFastClick makes the handler return early on rapid repeated taps. The guarded
            // handlers below follow the same pattern.
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            pickImage(PhotoConfig.Mode.PHOTO);
        });

        //选择视频
        binding.tvSelectVideo.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            pickImage(PhotoConfig.Mode.VIDEO);
        });

        //获取视频列表（详细）
        binding.tvGetVideoList.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            loadList();
        });

        //获取视频Url（快速）
        binding.tvGetVideoUrl.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            loadVideoUrl();
        });

        //跳转到视频收藏及播放历史整合页
        binding.tvGoVideoList.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            // The "type" extra picks the page inside the container activity. This handler passes
            // 1000, while the collection and history buttons pass 1001 and 1002.
            ARouter.getInstance().build("/playvideo/route/FRAGMENT_CONTAINER_ACTIVITY").withInt("type", 1000).navigation();
        });

        binding.tvFilex.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
        });

        //跳转到视频列表播放页面
        binding.tvGoPlayVideoList.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            // Opens the playlist route with fixed extras: a playlist id string, style 1, video
            // type 1, and a starting play position of 3.
            ARouter.getInstance()
                    .build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
                    .withString("playListId", "bilibili_BV1Qh411k75f")
                    .withInt("style", 1)
                    .withInt("videoType", 1)
                    .withInt("playPosition", 3)
                    .navigation();
        });

        //跳转到视频链接播放页面
        binding.tvGoPlayVideoUrl.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/playvideo/route/ACTIVITY_VIDEO_URL_PLAY")
                    .withString("title", "测试视频")
                    .withString("url", "http://www.media-cdn.example/android-static/app-static/2022-01-08/ERJ7YJQDNXBD7RMYAANHY9ENDQD3ABYL.mp4")
                    .navigation();
        });

        //跳转到视频收藏页面
        binding.tvGoCollection.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/playvideo/route/FRAGMENT_CONTAINER_ACTIVITY").withInt("type", 1001).navigation();
        });

        //跳转到观看历史页面
        binding.tvGoPlayHistory.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/playvideo/route/FRAGMENT_CONTAINER_ACTIVITY").withInt("type", 1002).navigation();
        });

        //立即播放视频
        binding.tvGoPlayVideo.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance()
                    .build("/playvideo/route/ACTIVITY_VIDEO_URL_PLAY")
                    .withString("title", "测试视频")
                    .withString("url", "http://www.media-cdn.example/android-static/app-static/2022-01-08/ERJ7YJQDNXBD7RMYAANHY9ENDQD3ABYL.mp4")
                    .navigation();
        });

        //进入个人中心界面
        binding.tvGoUserinfo.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            //判断用户是否登录，如果登录，则进入用户中心界面，否则进入登录界面
            if (UserInfoUtils.getInstance().isLogin()) {
                ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation();
            } else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
            }

            //点击事件并结果获取
            if (PublicFunction.checkCanUsed(true)) {
                ToastUtils.showShort("进入了支付页面");
            }
        });

        binding.tvPermission.setOnClickListener(view -> {
        });

        //判断支付功能的界面
        binding.tvPayFunction.setOnClickListener(v -> {
            if (QuickClickUtils.isFastClick()) {
                return;
            }
            // Checks the pay permission for position 1, and the toast shows only when the check
            // passes.
            if (PublicFunction.checkCanUsedByPosition(1, true)) {
                ToastUtils.showShort("进入了付费功能页！");
            }
        });

        binding.tvPayVip.setOnClickListener(v -> {
            // Starts the VIP template screen with an explicit Intent instead of an ARouter route.
            Intent vipIntent = new Intent(requireActivity(), VipTemplateActivity.class);
            startActivity(vipIntent);
        });

        //激励模式
        binding.tvIncentiveModeClickAd.setOnClickListener(v -> {
            // The function callback returns Unit.INSTANCE to satisfy the Kotlin Unit return type.
            AdUtil.clickAdAndPayWithIncentiveMode(requireActivity(), 1, 1, () -> {
                ToastUtils.showShort("使用功能");
                return Unit.INSTANCE;
            });
        });

        binding.tvIncentiveModeClickPay.setOnClickListener(v -> {
            AdUtil.clickPayOrAdWithIncentiveMode(requireActivity(), 1, () -> {
                ToastUtils.showShort("使用功能");
                return Unit.INSTANCE;
            });
        });

        //文章模块
        binding.tvArticle.setOnClickListener(v -> {
            Intent articleIntent = new Intent(requireActivity(), ArticleActivity.class);
            // The "category" extra tells ArticleActivity which category to show, and here it is
            // fixed to "Word".
            articleIntent.putExtra("category", "Word");
            requireActivity().startActivity(articleIntent);
        });
    }

    private void loadList() {

    }

    private void loadVideoUrl() {

    }

    /**
     * The mode comes from the photo or video button. Each selection result is passed to
     * LogUtils.json, so it is only logged.
     */
    private void pickImage(PhotoConfig.Mode mode) {
        // The builder is set up with up to 9 items, at least 1, copied to private storage;
        // listener() opens the selector.
        PhotoSelectorBuilder.builder(getActivity())
                .mode(mode)
                .isCopyToPrivate(true)
                .maxCount(9)
                .minCount(1)
                .listener(LogUtils::json);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the ad is requested again each time the page comes back. Its
        // width is the screen width converted to dp, for example 1080 px at density 3 gives 360
        // dp, with VIP status and the V3 ad switch passed along.
        super.onResume();
        //广告(信息流广告)
        AdShowHelper.showInformationAd(UserInfoUtils.getInstance().isVip(), SwitchKeyV3Helper.getAdSwitch(), requireActivity(), binding.flowLayout, "1", SizeUtils.px2dp(getResources().getDisplayMetrics().widthPixels), 0, null);
    }

    /**
     * Maps the ad type code to the platform name shown in the label. For example, 5 gives "TopOn",
     * while 4 or any unlisted code gives an empty string.
     */
    private String getAdPlatform(int adType) {
        if (adType == 0) {
            return "穿山甲";
        } else if (adType == 1) {
            return "Gromore";
        } else if (adType == 2) {
            return "快手";
        } else if (adType == 3) {
            return "优量汇";
        } else if (adType == 5) {
            return "TopOn";
        } else {
            return "";
        }
    }
}
