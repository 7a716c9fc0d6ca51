/*
 * Bottom sheet showing a note page's author, creation date, page progress and read, like and
 * comment counts. The constructor already starts a POST request, so the reply can arrive before
 * onCreate has bound the views; parseData then parks the data in mPendingData and onCreate replays
 * it. Successful replies are cached as JSON through FileManager under bookId+pageId, and a failed
 * request falls back to that cache.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;
import android.widget.TextView;

import com.qualezo.note.R;
import com.qualezo.note.bean.BookInfoBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.CircleImageView;
import com.lxj.xpopup.core.BottomPopupView;

public class NoteInfoWindow extends BottomPopupView {
    private final Context mContext;
    private CircleImageView ivPopupNoteInfoPortrait;
    private TextView tvPopupNoteInfoNameOnPortrait, tvPopupNoteInfoName, tvPopupNoteInfoTime, tvPopupNoteInfoTimePageCount,
            tvPopupNoteInfoReadCount, tvPopupNoteInfoLikeCount, tvPopupNoteInfoCommentCount;
    /**
     * Holds data that arrived before the views existed; it is set only by parseData and cleared by
     * onCreate before replaying.
     */
    private BookInfoBean.DataBean mPendingData;

    public NoteInfoWindow(Context context, String bookId, String pageId, String studentId) {
        super(context);
        mContext = context;
        //获取日志
        getBookInfo( studentId, bookId, pageId);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivPopupNoteInfoPortrait = findViewById(R.id.iv_popup_note_info_portrait);
        tvPopupNoteInfoNameOnPortrait = findViewById(R.id.tv_popup_note_info_name_on_portrait);
        tvPopupNoteInfoName = findViewById(R.id.tv_popup_note_info_name);
        tvPopupNoteInfoTime = findViewById(R.id.tv_popup_note_info_time);
        tvPopupNoteInfoTimePageCount = findViewById(R.id.tv_popup_note_info_time_page_count);
        tvPopupNoteInfoReadCount = findViewById(R.id.tv_popup_note_info_read_count);
        tvPopupNoteInfoLikeCount = findViewById(R.id.tv_popup_note_info_like_count);
        tvPopupNoteInfoCommentCount = findViewById(R.id.tv_popup_note_info_comment_count);
        // The field is cleared before parseData so the replayed data cannot be parked again; views
        // are bound by now, so it renders directly.
        if (mPendingData != null) {
            BookInfoBean.DataBean pending = mPendingData;
            mPendingData = null;
            parseData(pending);
        }
    }


    private void getBookInfo( String studentId , String bookId,  String pageId){
        getBookInfo(studentId, bookId, pageId, new IResponseView<BookInfoBean>() {
            @Override
            public void onSuccess(BookInfoBean data) {
                super.onSuccess(data);

                BookInfoBean.DataBean dataBean = data.getData();
                parseData( dataBean);
                // The whole response is cached, keyed by plain concatenation: bookId "12" and
                // pageId "3" give "123".
                FileManager.saveBookPage(bookId+pageId, GsonUtil.toJson( data ));
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);

                // On failure the cached JSON is used only when it is present, non-empty and
                // parses; otherwise the sheet keeps its layout defaults.
                String content = FileManager.getBookPage( bookId+pageId );
                if (content!=null&&content.length()>0){
                    BookInfoBean data = GsonUtil.fromJson(content, BookInfoBean.class);
                    if (data!=null){
                        BookInfoBean.DataBean dataBean = data.getData();
                        parseData(dataBean);
                    }
                }
            }
        });
    }

    private void parseData(BookInfoBean.DataBean dataBean) {
        // A null name view means onCreate has not run yet, so the data is stored for later instead
        // of rendered.
        if (tvPopupNoteInfoName == null) {
            mPendingData = dataBean;
            return;
        }
        String userIcon = dataBean.getUserIcon();
        String userName = dataBean.getUserName();
        if (userIcon != null && userIcon.length() > 0) {
            ImageLoader.loadImage( mContext, userIcon, ivPopupNoteInfoPortrait);
            tvPopupNoteInfoNameOnPortrait.setVisibility(GONE);
        } else {
            ImageLoader.loadImage( mContext, R.drawable.bg_default_portrait, ivPopupNoteInfoPortrait);
            tvPopupNoteInfoNameOnPortrait.setVisibility(VISIBLE);
            // Without an avatar URL the default portrait is shown with the last two characters of
            // the name on top; "abcd" shows "cd", while names of two characters or fewer are shown
            // whole.
            String shortName = userName.length() <= 2 ? userName : userName.substring(userName.length() - 2);
            tvPopupNoteInfoNameOnPortrait.setText( shortName );
        }
        tvPopupNoteInfoName.setText( userName );
        tvPopupNoteInfoTime.setText( dataBean.getCreateDate() );
        // Progress reads as exercisePage/pageTotal, for example "3/20".
        tvPopupNoteInfoTimePageCount.setText(dataBean.getExercisePage()+"/"+ dataBean.getPageTotal() );
        // Concatenating with an empty string passes text to setText rather than a number.
        tvPopupNoteInfoReadCount.setText(""+dataBean.getReadNum() );
        tvPopupNoteInfoLikeCount.setText(""+dataBean.getLikesNum() );
        tvPopupNoteInfoCommentCount.setText(""+dataBean.getCommentsNum() );
    }

    /**
     * 获取日志信息
     *  @param studentId
     * @param bookId
     * @param pageId
     * @param iResponse
     */
    private void getBookInfo(String studentId,String bookId, String pageId, IResponseView iResponse) {
        // studentId is sent as userId; the response is parsed into BookInfoBean and delivered to
        // iResponse.
        new RequestParams()
                .setUrl( GlobalUrl.API_GET_NOTE_INFO)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId",studentId )
                .addParams("bookId",bookId)
                .addParams("pageId", pageId)
                .setOnResponseClass( BookInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_draw_note_info;
    }

}
