/*
 * Runs a liveness face check screen. A caller passes a JSON request and a result listener through
 * toNextActivity, and the activity parses the request into a shared static map, opens the camera
 * preview and feeds preview frames to the face detector along with a shuffled list of requested
 * actions. Detector callbacks update the prompt text, the background and optional voice prompts,
 * while a 20-second countdown falls back to a timeout dialog. The captured image is checked on a
 * worker thread, and the parsed reply returns to the main thread through a weakly referenced
 * handler, which tags it, reports it to the listener and closes the screen.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;
import essclib.pingan.ai.cameraview.surfaceview.CameraSurfaceView;
import essclib.pingan.ai.request.biap.Biap;
import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.common.Tips;
import hc.mhis.paic.com.essclibrary.dialog.FaceExitDialog;
import hc.mhis.paic.com.essclibrary.dialog.TimeOutDialog;
import hc.mhis.paic.com.essclibrary.dialog.TipDialog;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.utils.SoundPlayUtils;
import hc.mhis.paic.com.essclibrary.utils.SpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸识别
 *
 */
public class ESSCFaceDetectActivity extends ESSCBaseActivity implements View.OnClickListener,PreviewCallback{
    private CameraSurfaceView cameraSurfaceView;
    /**
     * Static so that toNextActivity can store it before any instance exists, and so that the
     * static errortoSend and MsgHandler can report through it; it is cleared when the activity
     * finishes.
     */
    private static PingAnFaceLitener pingAnFaceLitenerS;
    private boolean modleFlag =false;
    private ImageView mIvSound;
    /**
     * Request parameters parsed from the "info" extra; static so that MsgHandler can copy aac201
     * and aae586 into a successful result; emptied and set to null in onDestroy.
     */
    private static HashMap mFaceReqMap;
    private PaFaceDetectorManager detector;
    /**
     * The only message code MsgThread sends and MsgHandler acts on; it carries a parsed comparison
     * result, not a timeout.
     */
    private static final int FACE_DETECT_TIME_OUT = 0;
    private TextView tvBlinkTime;   //动作提示文字
    private TextView tvTime;        //大倒计时

    /**
     * compressBitmap reads the Base64 image and its digest from this frame before sending them for
     * checking.
     */
    private PaFaceDetectFrame detectAllDoneFaceInfo;  //是否完成了检测返回的图片等信息
    /**
     * Counts every frame received while the detector is initialised; it is never reset, so frames
     * keep rising indexes across restarts.
     */
    private int previewCount = 0;   //预览计数
    private ProgressBar progressBar;
    private TimeOutDialog mTimeOutDialog;
    /**
     * Stays false if initDetector throws before the assignment, and then onPreviewFrame ignores
     * all frames and pause skips stopping detection.
     */
    private boolean isInitSuccess;  //SDK是否初始化成功
    private TipDialog tipDialog;
    private ImageView ivFaceBg;
    private FaceExitDialog mFaceExitDialog;
    private ImageView mIvBack;
    private TextView sdkVersion;
    private RelativeLayout rlTitle;
    private boolean readNumFlag = false;
    private boolean bsound  = false;
    private TextView mTvTitle;
    static{
        LogUtils.e("111111111111load library start.");
        // Both native libraries load when the class is first used, before any instance or native
        // listener callback can run.
        System.loadLibrary("face_detect");
         System.loadLibrary("nllvm1624013121");
        LogUtils.e("11111111111load library end.");
    }

    /**
     * Voice prompts play only when the request had voiceSwitch "1", which also initialised the
     * sound player in baseInit.
     */
    private void SoundPlay(int sourceid){

        if (readNumFlag) {
            SoundPlayUtils.play(sourceid);
        }

    }

    /**
     * pingan face setting listener
     */
    OnPaFaceDetectorListener onPaFaceDetectorListener = new OnPaFaceDetectorListener() {
        // Callbacks marked native are implemented in the libraries loaded by the static block; the
        // rest run as Java on whatever thread the detector uses.
        @Override
        public native void onDetectFaceInfo(int state, PaFaceDetectFrame face) ;

        @Override
        public void onInterruptError(int code, List<PaFaceDetectFrame> faces) {
            super.onInterruptError(code, faces);
            showErrorDialog(1);
        }

        @Override
        public native void onDetectComplete(int state, PaFaceDetectFrame[] faceList) ;

        @Override
        public void onDetectMotionTips(int detectMotionTipsId) {
            tvBlinkTime.setText(Tips.getDescription(detectMotionTipsId));
            onDetectMotion(detectMotionTipsId);
        }

        @Override
        public void onDetectMotionDone(int detectMotionDonedoneId) {
            super.onDetectMotionDone(detectMotionDonedoneId);
            timer.start();
        }

        @Override
        public native void onDetectTips(int tipsId, PaFaceDetectFrame faces) ;

    };
    /***
     * 倒计时
     */
    private CountDownTimer timer = new CountDownTimer(20000, 1000L) {
        @Override
        public void onFinish() {
            showErrorDialog(0);
            SoundPlay(17);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText(String.valueOf(millisUntilFinished / 1000));
        }
    };

    /**
     * The listener must be passed here because the activity reads it only from the static field;
     * param is the JSON request that getFaceParam parses.
     */
    public static void toNextActivity(Activity activity, String param, PingAnFaceLitener ipingAnFaceLitener) {
        pingAnFaceLitenerS = ipingAnFaceLitener;
        Intent intent = new Intent(activity, ESSCFaceDetectActivity.class);
        intent.putExtra("info", param);
        activity.startActivity(intent);
    }

    /**
     * 获取图片，请求底层接口
     *
     * @param checkMap
     */
    private void compressBitmap(HashMap checkMap) {
        // The image string length is logged as its byte count; preview then stops so no further
        // frames reach the detector while the request runs.
        String imageBase64 = detectAllDoneFaceInfo.imageBase64;
        LogUtils.e("图片的大小是", "" + imageBase64.getBytes().length);
        LogUtils.e("图片的摘要", "" + detectAllDoneFaceInfo.imageDigest);
        cameraSurfaceView.stopPreview();
        toResultActivity(checkMap, imageBase64, detectAllDoneFaceInfo.imageDigest);
    }

    private void doFaceonPause() {
         // Detection is stopped and isPause set only after a successful initialisation, so
         // doFaceonResume restarts detection only in that case.
         if (isInitSuccess && detector != null) {
            detector.stopFaceDetect();
            isPause = true;
        }
        if (cameraSurfaceView != null) {
            cameraSurfaceView.stopPreview();
        }
        if (timer != null) { //防止界面销毁了，timer还在继续
            timer.cancel();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mTimeOutDialog != null) {
            mTimeOutDialog.dismiss();
        }
        if(mFaceExitDialog !=null){
            mFaceExitDialog.dismiss();
        }
        // Only a finishing activity releases the handler queue, the detector and the camera and
        // drops the listener; an ordinary pause keeps them for resume.
        if (isFinishing()) {
            LogUtils.e("facedestory","人脸退出");
            if (mMsgHandler != null) {
                mMsgHandler.removeCallbacksAndMessages(null);
            }
            if (detector != null) {
                detector.release();
            }
            if (cameraSurfaceView != null) {
                cameraSurfaceView.relase();
            }
            if(pingAnFaceLitenerS!=null)pingAnFaceLitenerS =null;
            modleFlag =false;
        }else{
            LogUtils.e("facedestory","人脸onpause");
        }
    }
    /**
     * Set by doFaceonPause and cleared after doFaceonResume restarts detection.
     */
    private boolean isPause = false;
    private void doFaceonResume() {
        LogUtils.e("--------------resume--------");
        try {
            // A failure to open the camera is only logged; preview start is still attempted.
            cameraSurfaceView.openCamera();
        }catch (Exception e){
            LogUtils.e("cameraerror","-------------"+e.toString()+"--------------");
        }

        cameraSurfaceView.startPreview();

        // The guide dialog appears once per instance while the "isGuide" preference is still true
        // (default true), or always when faceType is "5"; otherwise a resume after pause restarts
        // detection.
        if (tipDialog == null && ((Boolean) SpUtil.get(ESSCFaceDetectActivity.this, "isGuide", true)||modleFlag)) {
            tipDialog = new TipDialog();
            if (!tipDialog.isVisible()) {
                tipDialog.show(getFragmentManager(), null);
                // The countdown stops while the guide is on screen, so time spent reading it does
                // not count.
                timer.cancel();
            }
            tipDialog.setOnCloseClickListener(new TipDialog.OnCloseClickListener() {
                @Override
                public void onCloseClick() {
                    // Closing the guide stores false, so later screens skip it unless faceType is
                    // "5".
                    SpUtil.put(ESSCFaceDetectActivity.this, "isGuide", false);
                }
            });
        } else if (isPause) {
            startFaceDetect();
            isPause = false;
        }
    }
    /**
     * Reports failure with an empty result bean, then finishes the activity if it is still
     * referenced; otherwise the SDK closes whatever activity was registered under "face". A call
     * from the request thread is passed to the main thread, where the success path also reports.
     */
    private static void errortoSend(WeakReference<ESSCFaceDetectActivity>  weakReference){
        // Posting to the main looper lets the worker thread call this safely, because it finishes
        // the activity and calls the listener.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    errortoSend(weakReference);
                }
            });
            return;
        }
        LogUtils.e("-------------sendError-----------------");
        if (pingAnFaceLitenerS != null) {
            CheckPhotoReultBean object = new CheckPhotoReultBean();
            pingAnFaceLitenerS.onResult(object);
        }
        // If the activity has been collected or the reference is null, the SDK closes whatever was
        // registered under "face" in baseInit.
        if(weakReference!=null && weakReference.get()!=null){
            weakReference.get().finish();
        }else{
            EsscSDK.getInstance().destoryFlagActivity("face");
        }
    }

    /**
     * Runs the blocking photo check off the main thread and holds the activity only weakly, so a
     * closed screen can still be collected.
     */
    private static class MsgThread extends Thread {
        String mImageBase64;
        HashMap<String, String> mFaceReq;
        String mImageDigest;
        WeakReference<ESSCFaceDetectActivity> mThreadActivityRef;

        public MsgThread(ESSCFaceDetectActivity context, String mImageBase64, HashMap mFaceReq, String mImageDigest) {
            mThreadActivityRef = new WeakReference<>(context);
            this.mImageBase64 = mImageBase64;
            this.mFaceReq = mFaceReq;
            this.mImageDigest = mImageDigest;
        }

        @Override
        public void run() {
            super.run();
            Message msg = Message.obtain();
            CheckPhotoReultBean object = null;
            String faceResult;
            // The request runs only if the activity, its handler and the request map all exist;
            // otherwise failure is reported at once.
            if (mThreadActivityRef != null && mThreadActivityRef.get() != null
                    && mFaceReq != null && mThreadActivityRef.get().mMsgHandler != null) {
                faceResult = Biap.getInstance().checkPhoto(mFaceReq, mImageBase64, mImageDigest);
                LogUtils.e("face", faceResult);
                try {
                    // An empty reply and a JSON parse error both end in errortoSend, which reports
                    // an empty result bean.
                    if (TextUtils.isEmpty(faceResult)) {
                        errortoSend(mThreadActivityRef);
                    }else{
                        // The parsed bean travels to MsgHandler on the main thread; the handler is
                        // fetched through getMsgHandler, which creates one if the field is null.
                        object = JSONObject.parseObject(faceResult, CheckPhotoReultBean.class);
                        msg.obj = object;
                        msg.what = FACE_DETECT_TIME_OUT;
                        mThreadActivityRef.get().getMsgHandler().sendMessage(msg);
                    }
                } catch (Exception e) {
                    LogUtils.e("-------------facecatch-----------------");
                    errortoSend(mThreadActivityRef);
                }
            }else{
                LogUtils.e("-------------facenull-----------------");
                errortoSend(mThreadActivityRef);
            }
        }
    }

    /**
     * Created during construction on the main thread, so its Looper is the main one and
     * handleMessage runs there.
     */
    private MsgHandler mMsgHandler = new MsgHandler(this);

    /**
     * Returns the existing handler, or builds one bound to this activity if the field has become
     * null.
     */
    private MsgHandler getMsgHandler() {
        if (mMsgHandler == null) {
            LogUtils.e("bbug", "新建msghandler");
            mMsgHandler = new MsgHandler(this);
        } else {
            LogUtils.e("bbug", "返回默认");
            return mMsgHandler;
        }
        return mMsgHandler;
    }

    /**
     * Static with a weak activity reference so that queued messages do not keep a finished
     * activity alive.
     */
    private static class MsgHandler extends Handler {

        WeakReference<ESSCFaceDetectActivity> actReference;

        public MsgHandler(ESSCFaceDetectActivity context) {
            this.actReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception in this block, such as a missing result map or an activity no longer
            // available, falls through to errortoSend.
            if (msg.what == FACE_DETECT_TIME_OUT) {
                try {
                    CheckPhotoReultBean object = (CheckPhotoReultBean) msg.obj;
                    if (pingAnFaceLitenerS != null) {
                        actReference.get().progressBar.setVisibility(View.VISIBLE);
                        // Only msgCode "000000" counts as success and gets code "001"; any other
                        // or empty code becomes "002".
                        if ( !TextUtils.isEmpty(object.getMsgCode()) && "000000".equalsIgnoreCase(object.getMsgCode())) {
                            object.setCode("001");
                            Map param = object.getResult();
                            // Copies both values from the original request into the result map so
                            // the listener receives them with the success result.
                            param.put("aac201", mFaceReqMap.get("aac201"));
                            param.put("aae586", mFaceReqMap.get("aae586"));
                            object.setResult(param);
                        }else{
                            object.setCode("002");
                        }
                        pingAnFaceLitenerS.onResult(object);
                    }
                    // The activity finishes even when no listener was registered and nothing was
                    // reported.
                    actReference.get().progressBar.setVisibility(View.GONE);
                    actReference.get().finish();
                } catch (Exception e) {
                    errortoSend(actReference);
                }
            }
        }
    }

    private void getFaceParam() {
        try {
            String intentParam = getIntent().getStringExtra("info"); //获取传递过来的参数
            LogUtils.e("facereq",intentParam);
            // A null or unparsable "info" extra leaves an empty map, so later lookups never run on
            // a null map during the activity's life.
            mFaceReqMap = JSONObject.parseObject(intentParam, HashMap.class);
            if (mFaceReqMap == null) {
                mFaceReqMap = new HashMap();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            mFaceReqMap = new HashMap();
        }

    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        LogUtils.e("--------------create--------");
        getFaceParam();
        // Only the JSON string "5" matches; a numeric 5 parses to an Integer and leaves the flag
        // false.
        if(mFaceReqMap.get("faceType")!=null && mFaceReqMap.get("faceType").equals("5")){
            modleFlag  = true;
        }else{
            modleFlag =false;
        }
        // The voice switch also decides whether the sound icon is shown in initView.
        if(mFaceReqMap.get("voiceSwitch")!=null && mFaceReqMap.get("voiceSwitch").equals("1")){
            readNumFlag =true;
            SoundPlayUtils.init(this);
        }else {
            readNumFlag =false;
        }
        initView();
        // Registers under "face" so that errortoSend can close this screen through the SDK when
        // its weak reference is gone.
        EsscSDK.addDestoryActivity(this,"face");
    }



    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_face_detect;
    }

    /**
     * initview
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_faceback);
        mIvBack.setOnClickListener(this);

        tvTime = (TextView) findViewById(R.id.tv_time);
        tvBlinkTime = (TextView) findViewById(R.id.tv_blink_time);
        progressBar = (ProgressBar) findViewById(R.id.pb_face_detect);
        ivFaceBg = (ImageView) findViewById(R.id.iv_bg_face);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_toolbar);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_preview);
        sdkVersion = (TextView) findViewById(R.id.sdk_version);
        mTvTitle =(TextView) findViewById(R.id.tv_facetitle);
        mIvSound =(ImageView) findViewById(R.id.iv_sound);
        // readNumFlag must be set before initView, which is why baseInit reads the request first.
        mIvSound.setVisibility(readNumFlag?View.VISIBLE:View.GONE);
        if(mFaceReqMap.get("faceTitle")!=null && !TextUtils.isEmpty(mFaceReqMap.get("faceTitle").toString())) mTvTitle.setText(mFaceReqMap.get("faceTitle").toString());

        mIvSound.setOnClickListener(this);
        initPreviewView(frameLayout);
        initTitleTextColor();
        initDetector();

    }

    /**
     * 初始化预览
     */
    private void initPreviewView(FrameLayout constraintLayout) {
        cameraSurfaceView = new CameraSurfaceView(this);
        // modleFlag chooses camera argument 0, otherwise 1.
        cameraSurfaceView.initPreview(constraintLayout,modleFlag?0:1);
        cameraSurfaceView.setPreviewCallback(this);
    }

    /**
     * 配色
     */
    private void initTitleTextColor() {
        if (!TextUtils.isEmpty(mTitleColor)) {
            setTitleandStateColor(rlTitle);
        }
        if (!TextUtils.isEmpty(mTextColor)) {
            setTextsColor(mTvTitle);
        }
        if (!TextUtils.isEmpty(mBackIconColor)) {
            setBackIconColor(mIvBack, R.mipmap.essc_iv_back);
        }
    }

    /***
     * initDetector
     */
    private void initDetector() {
        try {
            LogUtils.e("初始化人脸");
             detector = PaFaceDetectorManager.getInstance();
            detector.setLoggerEnable(false);
            // The detector is a shared instance; the listener is attached after initialisation and
            // before detection starts.
            isInitSuccess = detector.initFaceDetector(ESSCFaceDetectActivity.this);
            LogUtils.e(isInitSuccess+"init");
            detector.setOnFaceDetectorListener(onPaFaceDetectorListener);
            // qualityThr and resizeWidth default to "70" and "320" unless the request gives a
            // non-empty value, which is passed through as a string.
            String qulity ="70";
            Map<String, String> extensionMap = new HashMap<>();
            //质量 默认不传70
            if (mFaceReqMap.get("qualityThr") == null || TextUtils.isEmpty(mFaceReqMap.get("qualityThr").toString())) {
                LogUtils.e("默认质量");
            }else{
                qulity =mFaceReqMap.get("qualityThr").toString();
            }
            extensionMap.put("qualityThr", qulity);
            //宽度 默认不传320
            String  resizeWidth ="320";
            if (mFaceReqMap.get("resizeWidth") == null || TextUtils.isEmpty(mFaceReqMap.get("resizeWidth").toString())) {
                LogUtils.e("默认宽度");
            }else{
                resizeWidth =mFaceReqMap.get("resizeWidth").toString();
            }
            extensionMap.put("resizeWidth", resizeWidth);
            // The config must be set before startFaceDetect so that the first detection round uses
            // these thresholds.
            LiveFaceConfig liveFaceConfig = new LiveFaceConfig.LiveFaceConfigBuilder().extensionMap(extensionMap).build();
            detector.setLiveFaceConfig(liveFaceConfig);
            LogUtils.e("开启人脸");
            startFaceDetect();
        }catch (Exception e){
            LogUtils.e("初始化错误",e.toString());
        }

    }

    /***
     * detect new
     *
     * @param data
     */
    @Override
    public void onPreviewFrame(byte[] data) {
        // detectPreviewFrame is called only after successful initialisation and after the first 15
        // frames, so frame 16 is the first one sent.
        if (!isInitSuccess) return;
        previewCount++;
        if (previewCount > 15) {//跳过前15帧
            detector.detectPreviewFrame(previewCount, data, cameraSurfaceView.getCameraMode(), cameraSurfaceView.getCameraOri(), cameraSurfaceView.getCameraWidth(), cameraSurfaceView.getCameraHeight());
        }
    }

    /**
     * desc: 动作变化的逻辑处理
     */
    private void onDetectMotion(int detectMotionTipsId) {
        // Tip ids with no case here leave the background unchanged and play nothing.
        switch (detectMotionTipsId) {
            case 2013:
                SoundPlay(4);

                break;
            case 2015:
                SoundPlay(7);

                break;
            case 2014:
                SoundPlay(8);
                break;
            case 2011:
                SoundPlay(6);
                break;
            case 2012:
                SoundPlay(5);
                break;
            case 2008:
            case 2006:
            case 2007:
            case 2005:
                SoundPlay(1);
                break;
            // 1002 to 1005 are the motion ids that startFaceDetect requests; prompting one
            // restores the face background.
            case 1003:
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
                SoundPlay(2);
                break;
            case 1002:
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
                SoundPlay(14);
                break;
            case 1004:
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
                SoundPlay(15);
                break;
            case 1005:
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
                SoundPlay(19);
                break;
            case 1006:
                SoundPlay(16);
                break;

            case 2003:
                // 2002 and 2003 switch to the no-face background.
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
                SoundPlay(3);
                break;

            case 2002:
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
                SoundPlay(1);
                break;

            case 2010:
                SoundPlay(13);
                break;
            case 2009:
                SoundPlay(12);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back icon pauses detection through showExitDialog instead of closing straight away.
        if (i == R.id.iv_faceback) {
            showExitDialog();
        }
        if(i== R.id.iv_sound){
            // bsound starts false, so the first tap silences sound and shows the muted icon, and
            // the next tap restores it.
            if(bsound){
                SoundPlayUtils.hfSound();
                mIvSound.setImageResource(R.mipmap.essc_opensound);
            }else{
                SoundPlayUtils.noSound();
                mIvSound.setImageResource(R.mipmap.essc_nosound);
            }
            bsound =!bsound;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the static map is null, so a handler message that is processed later throws
        // and is routed to errortoSend.
        mFaceReqMap.clear();
        mFaceReqMap = null;
        if(readNumFlag){
            bsound =false;
            SoundPlayUtils.releaseSoundPool();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("--------------newIntent--------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        doFaceonPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        doFaceonResume();
    }

    /**
     * show error dialog
     */
    private void showErrorDialog(int type) {
        // Detection and the countdown stop before the dialog so the user's choice alone decides
        // between finishing and a new round.
        detector.stopFaceDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        // Type 0 comes from the countdown and type 1 from a detector interruption.
        mTimeOutDialog = new TimeOutDialog(type);
        mTimeOutDialog.show(getFragmentManager(), null);
        mTimeOutDialog.setOnExitClickListener(new TimeOutDialog.onExitClickListener() {
            @Override
            public void onExitClick() {
                finish();
            }
        });
        mTimeOutDialog.setOnReDetectClickListener(new TimeOutDialog.onReDetectClickListener() {
            @Override
            public void onReDetectClick() {
                startFaceDetect();
            }
        });
    }

    /**
     * 人脸界面的检测流程
     */
    private void startFaceDetect() {
        LogUtils.e("startFaceDetect","start");
        // Each new round restarts the full 20-second countdown.
        timer.start();
        ArrayList<Integer> motions = new ArrayList<>();

        try {
            List<String> listp =(List<String>) mFaceReqMap.get("aliveActions");
            // An absent or empty aliveActions list, or one that fails the cast, falls back to the
            // single motion 1003.
            if (listp ==null || listp.size()==0) {
                LogUtils.e("startFaceDetect","kong");
                motions.add(1003);
            } else {
                String aliveAction;
                // Codes "1" to "4" map to 1003, 1002, 1004 and 1005; any other code adds nothing,
                // so ["2","4","9"] yields [1002, 1005].
                for(String s:listp){
                    LogUtils.e("startFaceDetect",s);
                    switch (s){
                        case "1":
                            aliveAction  = "SMILE";
                            break;
                        case "2":
                            aliveAction  = "ACTION_BLINK";
                            break;
                        case "3":
                            aliveAction  = "ACTION_OUT";
                            break;
                        case "4":
                            aliveAction  = "NOD";
                            break;
                        default:
                            aliveAction  = "";
                            break;
                    }
                    switch (aliveAction) {
                        case "SMILE":
                            motions.add(1003);
                            break;
                        case "ACTION_BLINK":
                            motions.add(1002);
                            break;
                        case "ACTION_OUT":
                            motions.add(1004);
                            break;
                        case "NOD":
                            motions.add(1005);
                            break;
                    }
                }
            }
        } catch(Exception e) {
            LogUtils.e("startFaceDetect","error");
            motions.add(1003);
        }

       // Shuffling makes the order of the requested actions differ between rounds.
       Collections.shuffle(motions);
        if (detector != null) {
            detector.setMotions(motions);
            // Stopping before starting lets a restart from a dialog or resume begin a clean round
            // with the new motion list.
            detector.stopFaceDetect();
            detector.startFaceDetect();
        }
        // lastSoundId returns to 0 at the start of each round.
        SoundPlayUtils.lastSoundId=0;
    }

    /**
     * show exit dialog
     */
    private void showExitDialog() {
        //弹窗
        detector.stopFaceDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        // A new dialog object is created on each back press; exit finishes the screen and restart
        // begins a new round.
        mFaceExitDialog = new FaceExitDialog();
        mFaceExitDialog.show(getFragmentManager(), null);
        mFaceExitDialog.setOnExitClickListener(new FaceExitDialog.onFaceExitListener() {
            @Override
            public void exit() {
                finish();
            }

            @Override
            public void restart() {
                startFaceDetect();
            }
        });
    }

    /***
     * 在后台线程中请求人脸比对结果
     */
    private void toResultActivity(HashMap checkMap, String imageBase64, String digest) {
        // The progress bar stays visible until MsgHandler hides it or the activity finishes.
        progressBar.setVisibility(View.VISIBLE);
        // The checkMap passed from compressBitmap becomes the request map the worker sends with
        // the image and digest.
        MsgThread mMsgThread = new MsgThread(this, imageBase64, checkMap, digest);
        mMsgThread.start();
    }

}
