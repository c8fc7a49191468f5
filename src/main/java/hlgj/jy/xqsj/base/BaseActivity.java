package hlgj.jy.xqsj.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.ConcurrentHashMap;

import norrira.com.cn.zhxq.jy.R;

/**
 * Template of the detail screens: onCreate calls setLayoutAndInit, initView, setViewOper and
 * setOtherOper, in that order.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Context context;
    protected ConcurrentHashMap<String, String> mapParam;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mapParam = new ConcurrentHashMap<String, String>();
        setLayoutAndInit();
        initView();
        setViewOper();
        setOtherOper();
    }

    protected abstract void setLayoutAndInit();

    protected abstract void initView();

    protected abstract void setViewOper();

    protected abstract void setOtherOper();

    /**
     * Sets a layout that includes the title bar; its back button closes the screen.
     */
    public void setAbContentView(int layoutResId) {
        setContentView(layoutResId);
        titleBar = new TitleBar((TextView) findViewById(R.id.tv_title));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public static class TitleBar {
        private final TextView titleText;

        TitleBar(TextView titleText) {
            this.titleText = titleText;
        }

        public void setTitleText(String text) {
            titleText.setText(text);
        }
    }
}
