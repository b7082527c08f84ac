/*
 * Shows the detail screen for one saved chat message read from the launching Intent, choosing a
 * text, image or voice layout from the message's type and file type. onCreate sets the layout and
 * calls initViews. initViews first runs initData to read the message and pick collectStyle, then
 * finds the views, loads the head image, and hands off to showAndBindData. showAndBindData makes
 * one content view visible and starts the image or voice load. Voice playback uses the shared
 * GlobalVoicePlayer: loadVoiceFile records the downloaded file in a callback, and playAudio will
 * not start until that callback has set isLoadCompleted.
 */
package com.galvanix.ichat.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.ui.ImagePagerActivity;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.GlobalVoicePlayer;
import com.galvanix.ichat.bean.Friend;
import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.network.AsyncAliyunOSSObjectLoader;
import com.galvanix.ichat.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class CollectDetailActivity extends CommonBaseActivity {
    //所有控件声明
    private ImageView imageBack, groupInfoTV;
    private TextView titleTV, collectDetailTV;
    private LinearLayout audioPlayerLL;
    private TextView audioPlayerTV;
    private TextView createTime;
    TextView audioPlayTimeTV;
    private ImageView audioPlayerIV;
    ImageView audioPlayerBtn;
    private ImageView backBtn;
    private ImageView collectDetailIV;
    ProgressBar audioPlayPB;
    private Context context;
    //消息对象
    private Message msg;

    private String url = "";
    /**
     * Comes from the "collect_time" extra and is shown as-is in createTime.
     */
    private String updateTime = "";
    //收藏内容的类型
    public enum CollectStyle {COLLECT_TEXT, COLLECT_IMAGE, COLLECT_AUDIO}

    ;
    /**
     * Decides which content view showAndBindData reveals; when fileType is set but is neither "1"
     * nor "2", initData leaves the COLLECT_AUDIO value that onCreate assigned.
     */
    private CollectStyle collectStyle;
    // 记录跳转到图片详情
    ArrayList<String> urls = new ArrayList<String>();
    //语音播放时长
    long length;
    //语音是否下载完成
    boolean isLoadCompleted = false;
    /**
     * Set only by the loader callback, so it stays null until the download finishes; playAudio
     * checks isLoadCompleted rather than this field.
     */
    File voiceFile = null;
    //联系人
    private Friend mFriend = null;

    /**
     * Must run before any view binding, since loadHeadImageFile and showAndBindData read msg,
     * mFriend and collectStyle from here.
     */
    private void initData() {
        Intent mIntent = getIntent();
        msg = (Message)mIntent.getSerializableExtra("collect_msg");
        updateTime = mIntent.getStringExtra("collect_time");
        // For types "3" and "1", content holding the text "user" (a plain substring test) is
        // treated as a JSON object with "user" and "content" keys; the sender goes into mFriend
        // and content is replaced by the inner value, so later steps see plain content.
        if ((msg.type.equals("3") || msg.type.equals("1")) && msg.content.contains("user") ) {
            mFriend = JSON.parseObject(JSON.parseObject(msg.content).getString("user"), Friend.class);
            msg.content = JSON.parseObject(msg.content).getString("content");
        }
        //文本
        if (msg.type.equals("12")) {
            collectStyle = CollectStyle.COLLECT_TEXT;
        }//图片
        else if (msg.type.equals("13")) {
            collectStyle = CollectStyle.COLLECT_IMAGE;
        }//语音或图片文件
        else if(msg.fileType != null && msg.fileType.trim().length() != 0){
            if("2".equals(msg.fileType)){
                collectStyle = CollectStyle.COLLECT_AUDIO;
            }else if("1".equals(msg.fileType)){
                collectStyle = CollectStyle.COLLECT_IMAGE;
            }
        }else {
            collectStyle = CollectStyle.COLLECT_TEXT;
        }
    }

    private void initViews() {
        initData();
        //导航栏控件
        findViewById(R.id.group_public_more).setVisibility(View.GONE);
        audioPlayerIV = (ImageView) findViewById(R.id.audio_player_image);
        audioPlayerTV = (TextView) findViewById(R.id.audio_player_tv);
        audioPlayerBtn = (ImageView) findViewById(R.id.audio_player_btn);
        audioPlayTimeTV = (TextView) findViewById(R.id.audio_player_time_tv);
        audioPlayPB = (ProgressBar) findViewById(R.id.audio_player_pb);
        createTime = (TextView) findViewById(R.id.collect_time_tv);
        imageBack = (ImageView) findViewById(R.id.business_imageButton_back);
        groupInfoTV = (ImageView) findViewById(R.id.group_info);
        collectDetailTV = (TextView) findViewById(R.id.collect_detail_tv);
        collectDetailIV = (ImageView) findViewById(R.id.collect_detail_iv);
        audioPlayerLL = (LinearLayout) findViewById(R.id.audio_player_btn_ll);
        titleTV = (TextView) findViewById(R.id.TITLE_TEXT);
        backBtn = (ImageView) findViewById(R.id.group_icon);
        //加载好友头像
        loadHeadImageFile();
        groupInfoTV.setVisibility(View.GONE);
        imageBack.setVisibility(View.VISIBLE);
        titleTV.setText(R.string.audio_player_detail);
        //设置事件监听
        ClickListener listener = new ClickListener();
        audioPlayerBtn.setOnClickListener(listener);
        imageBack.setOnClickListener(listener);
        collectDetailIV.setOnClickListener(listener);
        // Called last because it writes to views that were all looked up above.
        showAndBindData();
    }
    //加载头像
    private void loadHeadImageFile(){

        // A parsed friend's icon overrides the message's own headimg.
        if(mFriend != null){
            msg.headimg = mFriend.icon;
        }

        // After trimming, addresses of two characters or fewer count as missing and the default
        // circle drawable is shown.
        if (msg.headimg != null && msg.headimg.trim().length() > 2) {
            ImageDisplayHelper.displayCircleHeadImage(msg.headimg, audioPlayerIV);
        } else {
            audioPlayerIV.setImageResource(R.drawable.circle_head);
        }
    }
    //加载图片文件
    private void loadImageFile(){
        // For type "13" the content is the image address itself. Splitting on "/s" and rejoining
        // the first two pieces with "/b" turns "host/s123.jpg" into "host/b123.jpg"; any pieces
        // after the second are dropped.
        if (msg.type.equals("13")) {
            String icon = msg.content;
            urls.clear();
            String[] strings = icon.split("/s");
            if (strings.length > 1) {
                icon = strings[0] + "/b" + strings[1];
            }
            urls.add(icon);
            ImageDisplayHelper.displayImage(icon, collectDetailIV);

        } else {
            //获取图片内容
            String icon = JSON.parseObject(msg.content).getString("image");
            urls.clear();
            //以http://开头直接使用，否则转换为OSS文件地址
            if(StringUtils.isNotEmpty(icon) && icon.startsWith("http://")){
                url = icon;
            }else {
                url = StringUtils.getOSSFileURI(icon);
            }
            urls.add(url);
            //判断图片地址
            if (url != null && url.trim().length() > 2) {
                ImageDisplayHelper.displayIconImage(url, collectDetailIV);
            } else {
                collectDetailIV.setImageResource(R.drawable.icon_048);
            }
        }
    }
    //加载语音文件
    private void loadVoiceFile(){
        //获取到语音播放时长
        try{
            // Content holds the duration as integer text; non-numeric text gives 0, which then
            // becomes the progress bar maximum and the shown 00:00:00. timeFormat reads this value
            // as seconds.
            length = Integer.valueOf(msg.content);
        }catch (NumberFormatException e){
            e.printStackTrace();
            length = 0;
        }
        // msg.file is the object key passed to the OSS loader; the callback below is where
        // voiceFile and isLoadCompleted get set.
        String voiceUrl = msg.file;
        //加载语音文件
        AsyncAliyunOSSObjectLoader.getAsyncOSSObjectLoader(context).loadDrawable(voiceUrl,
                new AsyncAliyunOSSObjectLoader.FileLoadedCallback() {
                    @Override
                    public void fileLoaded(File file, String resName) {
                        voiceFile = file;
                        isLoadCompleted = true;
                    }
                });
    }

    /**
     * 点击播放按钮播放或暂停音频
     */
    final void playAudio() {
        // Toggles playback: an idle player starts the downloaded file, a playing one is paused;
        // taps before the download finishes do nothing.
        if (!GlobalVoicePlayer.getPlayer().isMPlaying()) {
            if (!isLoadCompleted) {
                return;
            }
            audioPlayerBtn.setImageResource(R.drawable.audio_pause);
            GlobalVoicePlayer.getPlayer().start(voiceFile, new GlobalVoicePlayer.OnPlayListener() {

                @Override
                public void OnCurTime(long currTime) {
                    // On each position update, a stopped player resets the button, time label and
                    // bar. Otherwise the label shows the remaining time, length minus currTime:
                    // for example, 30 and 12 give 00:00:18.
                    if (!GlobalVoicePlayer.getPlayer().isMPlaying()){
                        audioPlayerBtn.setImageResource(R.drawable.audio_play);
                        //播放完成后就显示播出时长
                        audioPlayTimeTV.setText("" + timeFormat((int) length));

                        // 播放完成后滚动条和播放时间也恢复到开始状态
                        audioPlayPB.setProgress(0);

                    }else {
                        //result值就是剩余时长result
                        long result = length - currTime;
                        //播放过程中显示剩余时长
                        audioPlayTimeTV.setText("" + timeFormat((int) result));
                        //播放过程中滚动条改变
                        audioPlayPB.setProgress((int) currTime);
                    }
                }

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Completion is routed through stop() so the player's own stop handling runs.
                    GlobalVoicePlayer.getPlayer().stop();
                }

                @Override
                public void onStop() {
                    // Resets the button and bar, then stops the shared player.
                    audioPlayerBtn.setImageResource(R.drawable.audio_play);
                    audioPlayPB.setProgress(0);
                    GlobalVoicePlayer.getPlayer().stop();
                }
            });
        } else {
            audioPlayerBtn.setImageResource(R.drawable.audio_play);
            GlobalVoicePlayer.getPlayer().pause();
        }
    }
    /**
     * 根据不同的消息来源加载数据
     */
    private void showAndBindData() {
        // Exactly one of the three content areas is revealed, and only image and voice start a
        // load.
        switch (collectStyle) {
            case COLLECT_TEXT:
                showHideViews(collectDetailTV);
                collectDetailTV.setText(msg.content);
                break;
            case COLLECT_IMAGE:
                showHideViews(collectDetailIV);
                loadImageFile();
                break;
            case COLLECT_AUDIO:
                showHideViews(audioPlayerLL);
                loadVoiceFile();
                break;
        }
        // A non-blank friend name replaces niname; otherwise the account is written to msg.sender,
        // while the label below still reads msg.niname.
        if(mFriend !=null){
            if(mFriend.name != null && mFriend.name.trim().length() > 0){
                msg.niname = mFriend.name;
            }else{
                msg.sender = mFriend.account;
            }
        }
        //加载联系人名
        audioPlayerTV.setText(msg.niname);
        //加载时长
        audioPlayTimeTV.setText("" + timeFormat((int) length));
        //加载滚动条
        audioPlayPB.setMax((int) length);
        //加载时间
        createTime.setText(updateTime);
    }

    //只显示需要显示的控件
    private void showHideViews(View view) {
        // Hides all three content areas, then reveals the one passed in, so only one is ever
        // visible.
        collectDetailTV.setVisibility(View.GONE);
        collectDetailIV.setVisibility(View.GONE);
        audioPlayerLL.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

    }

    /**
     * 内部类绑定监听器
     */
    class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Handler for the image view's id.
                case R.id.collect_detail_iv:
                    Intent intent = new Intent(CollectDetailActivity.this, ImagePagerActivity.class);
                    // A single collected URL gets the same "/s" to "/b" rewrite as loadImageFile
                    // before the pager opens; lists with any other size pass through unchanged.
                    if (urls.size() == 1) {
                        String urlTemp = urls.get(0);
                        String[] strings = urlTemp.split("/s");
                        if (strings.length > 1) {
                            urlTemp = strings[0] + "/b" + strings[1];
                            urls.clear();
                            urls.add(urlTemp);
                        }
                    }
                    // The pager receives the list as "imageList" and opens at index 0.
                    intent.putExtra("imageList", urls);
                    intent.putExtra("imagePosition", 0);
                    startActivity(intent);
                    break;
                case R.id.audio_player_btn:
                    playAudio();
                    break;
                case R.id.group_icon:
                    finish();
                    break;
                case R.id.business_imageButton_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 不足两位时补零
     */
    private String strFormat(String value) {
        // Pads single-character values to two digits and turns null into "00"; longer values such
        // as an hour count of 100 stay as they are.
        return value == null ? "00" : value.length() < 2 ? "0" + value : value;
    }

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, formatted as
     * "01:02:05".
     */
    final String timeFormat(int time) {
        String hour = String.valueOf(time / 3600);

        String min = String.valueOf(time / 60 % 60);

        String sec = String.valueOf(time % 60);
        return strFormat(hour) + ":" + strFormat(min) + ":" + strFormat(sec);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Cleared before the voice load starts, so playAudio waits for the new callback.
        isLoadCompleted = false;
        setContentView(R.layout.collect_detail_layout);
        // Default style that initData may leave in place for an unrecognised fileType.
        collectStyle = CollectStyle.COLLECT_AUDIO;
        //相关数据的初始化及控件初始化
        initViews();
    }
}
