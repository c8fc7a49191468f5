package hlgj.jy.xqsj.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import norrira.com.cn.zhxq.jy.Activitys;

/**
 * Template of the detail screens: onCreate calls setLayoutAndInit, initView, setViewOper and
 * setOtherOper, in that order.
 */
public abstract class BaseActivity extends Activitys implements View.OnClickListener {
    protected Context context;
    protected ConcurrentHashMap<String, String> mapParam;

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
        setBack();
    }

    public TitleBar getTitleBar() {
        return new TitleBar();
    }

    public class TitleBar {

        public void setTitleText(String text) {
            setText(text);
        }
    }
}
