/*
 * Collects free-text feedback and submits it. initViews wires the toolbar's right button and the
 * character counter, and last builds the callback in initBackcall. save sends only once that
 * callback exists, and shows the loading dialog that the callback later stops. A tap validates the
 * field first: blank text, or any character that isEmojiCharacter rejects, gives a toast instead
 * of a request. A true reply thanks the user and finishes the screen, while a false result or a
 * failure shows 提交失败.
 */
package com.cyrevik.lj.user.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.BaseParam;

/**
 * 意见反馈
 */
public class FeedBackActivity extends LJBaseActivity implements View.OnClickListener,
    TextWatcher {
    
    @InjectView(R.id.feedback_contentEt)
    public EditText contentET;
    @InjectView(R.id.my_feedback)
    public TextView numTv;
    private DataCommonCallback callback;
    public TextView title;
    private String text;

    /**
     * Text seen by beforeTextChanged; afterTextChanged bases the remaining count on its length.
     */
    private CharSequence temp;
    
    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_my_feedback;
    }

    @Override
    protected void initViews() {
        getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_feedback), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                text = contentET.getText().toString();
                // Whitespace-only input counts as empty: "   " trims to "" and is refused.
                if (text == null || text.trim().equals("")) {
                    showToast("请在输入框里提出您的宝贵意见");
                } else if (containsEmoji(text)) {
                    showToast("亲,请不要输入表情");
                }else {
                    save();
                }
            }
        });
        contentET.addTextChangedListener(this);
        initBackcall();
    }

    @Override
    public String getHeaderTitle() {

        return getResources().getString(R.string.title_feedback);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    public void save() {
        if (callback != null) {
            showGlobalLoading();
            DataDriver.saveFeedback(this, text, callback);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The remaining count is 200 minus that length, so 37 characters shows 163.
        numTv.setText("您还可以输入"+(200 - temp.length())+"个文字");
    }
    public void initBackcall(){
        callback = new DataCommonCallback() {
            
            @Override
            public void onSuccess(BaseParam response) {
                stopGlobalLoading();
                if (response.getResult()) {
                    showToast("谢谢您的宝贵意见");
                    finish();
                }else{
                    showToast("提交失败");
                }
            }
            
            @Override
            public void onFail(
                int statusCode,
                String rawJsonData) {
                stopGlobalLoading();
                showToast("提交失败");
            }
        };
    }
    /**
     * 检测是否有emoji字符
     * 
     * @param source
     * @return 含有时返回true
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char that isEmojiCharacter rejects, and an empty string gives
        // false. Characters above 0xFFFF arrive as UTF-16 surrogate halves in 0xD800–0xDFFF,
        // outside the accepted ranges, so most emoji are caught.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                // 判断到了这里表明，确认有表情字符
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Other control characters,
     * surrogates, 0xFFFE and 0xFFFF are rejected.
     */
    private static boolean isEmojiCharacter(char cp) {
        return (cp == 0x0) || (cp == 0x9) || (cp == 0xA) || (cp == 0xD)
                || ((cp >= 0x20) && (cp <= 0xD7FF))
                || ((cp >= 0xE000) && (cp <= 0xFFFD))
                || ((cp >= 0x10000) && (cp <= 0x10FFFF));
    }
}
