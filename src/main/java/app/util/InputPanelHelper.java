/*
 * Coordinates an input bar (a text field, a toggle button and a title view) with a frame that
 * holds a panel layout and a recycler view, and with the soft keyboard. create builds the helper
 * from an Activity, and the chained setters store the views. setInputEditText and setToggleButton
 * also attach listeners that reach the other views through the static accessors, so every view
 * those listeners touch must be set before the user interacts. listenKeyboardHeight needs
 * bottomLayout and toolsLayout set first and records keyboard, root and tools heights whenever the
 * computed keyboard height changes. Opening the frame from the toggle hides the keyboard, and
 * lifting a touch on the text field hides the frame.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

public class InputPanelHelper {

    /**
     * Source of the status bar height and of the input method service.
     */
    public Activity activity;
    public InputMethodManager inputMethodManager;

    public LinearLayout panelLayout;
    public FrameLayout frameLayout;
    public LinearLayout bottomLayout;
    public EditText inputEditText;
    public RecyclerView recyclerView;

    public TextView titleView;
    public View toggleButton;
    public LinearLayout toolsLayout;

    // 键盘高度
    public int keyboardHeight = 0;
    /**
     * Root view height recorded when the keyboard height last changed.
     */
    public int rootHeight = 0;
    /**
     * Height of toolsLayout recorded at the same moment as rootHeight.
     */
    public int toolsHeight = 0;

    /**
     * These static accessors take the helper explicitly; the anonymous listeners call them with
     * InputPanelHelper.this.
     */
    public static Activity getActivity(InputPanelHelper helper) {
        return helper.activity;
    }



    public static FrameLayout getFrameLayout(InputPanelHelper helper) {
        return helper.frameLayout;
    }

    public static EditText getInputEditText(InputPanelHelper helper) {
        return helper.inputEditText;
    }

    public static RecyclerView getRecyclerView(InputPanelHelper helper) {
        return helper.recyclerView;
    }

    public static TextView getTitleView(InputPanelHelper helper) {
        return helper.titleView;
    }

    public static View getToggleButton(InputPanelHelper helper) {
        return helper.toggleButton;
    }

    public static LinearLayout getBottomLayout(InputPanelHelper helper) {
        return helper.bottomLayout;
    }

    public static LinearLayout getPanelLayout(InputPanelHelper helper) {
        return helper.panelLayout;
    }

    public static LinearLayout getToolsLayout(InputPanelHelper helper) {
        return helper.toolsLayout;
    }

    public static int getKeyboardHeight(InputPanelHelper helper) {
        return helper.keyboardHeight;
    }
    /**
     * The setters return the value they assign, like an assignment expression.
     */
    public static int setKeyboardHeight(InputPanelHelper helper, int height) {
        return helper.keyboardHeight = height;
    }
    public static int setRootHeight(InputPanelHelper helper, int height) {
        return helper.rootHeight = height;
    }
    public static int setToolsHeight(InputPanelHelper helper, int height) {
        return helper.toolsHeight = height;
    }

    /**
     * Only the activity and the input method manager are filled in; every view is null until its
     * setter runs.
     */
    public static InputPanelHelper create(Activity activity) {
        InputPanelHelper helper = new InputPanelHelper();
        helper.activity = activity;
        helper.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.getSharedPreferences("com.chat.ui", Context.MODE_PRIVATE);
        return helper;
    }

    /**
     * Registers a global layout listener on bottomLayout's view tree, so the height check runs on
     * every layout pass of that window.
     */
    public void listenKeyboardHeight() {
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        // 判断窗口可见区域大小
                        getBottomLayout(InputPanelHelper.this).getWindowVisibleDisplayFrame(r);
                        // 获得屏幕高度
                        int statusHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity(InputPanelHelper.this));
                        // The root view's height serves as the screen height in the subtraction
                        // below.
                        int screenHeight = getBottomLayout(InputPanelHelper.this).getRootView()
                                .getHeight();
                        // Pins the visible frame's top to the status bar height, so only the
                        // status bar and the keyboard are subtracted from the screen.
                        if (r.top != statusHeight) {
                            r.top = statusHeight;
                        }
                        // For example, with a root of 2000, a status bar of 80 and a visible
                        // bottom at 1200, the result is 2000 - (1200 - 80) = 880; with no keyboard
                        // and a bottom at 2000, it is 80.
                        int keyboardHeight = screenHeight - (r.bottom - r.top);

                        // An unchanged height ends the pass early, so nothing is stored and the
                        // keyboard is not hidden again.
                        if (keyboardHeight == getKeyboardHeight(InputPanelHelper.this)) {
                            return;
                        }

                        // Heights are stored only on change, so rootHeight and toolsHeight reflect
                        // the moment of the last keyboard change.
                        setKeyboardHeight(InputPanelHelper.this, keyboardHeight);
                        setRootHeight(InputPanelHelper.this, screenHeight);
                        setToolsHeight(InputPanelHelper.this, getToolsLayout(InputPanelHelper.this).getHeight());

                        // Anything under 150, such as the 80 left when only the status bar
                        // differs, counts as closed, and the keyboard is then hidden.
                        if (getKeyboardHeight(InputPanelHelper.this) < 150) {
                            toggleKeyboard(false);
                        }
                    }
                });
    }


    public InputPanelHelper setPanelLayout(LinearLayout panelLayout) {
        this.panelLayout = panelLayout;
        return this;
    }

    public InputPanelHelper setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        return this;
    }

    public InputPanelHelper setBottomLayout(LinearLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    /**
     * Requests focus as soon as the field is set.
     */
    public InputPanelHelper setInputEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
        inputEditText.requestFocus();

        // Returns false, so the text field still handles the touch itself after the frame is
        // hidden.
        this.inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to ACTION_UP, when a finger lifts from the text field.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (getFrameLayout(InputPanelHelper.this).isShown()) {
                        getFrameLayout(InputPanelHelper.this).setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        // Only onTextChanged does work; the other two callbacks are empty.
        this.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The trimmed text decides: any non-blank text shows the title view and hides the
                // toggle, and blank text reverses this, so "  " counts as empty.
                if (getInputEditText(InputPanelHelper.this).getText().toString().trim().length() > 0) {
                    getTitleView(InputPanelHelper.this).setVisibility(View.VISIBLE);
                    getToggleButton(InputPanelHelper.this).setVisibility(View.GONE);
                } else {
                    getTitleView(InputPanelHelper.this).setVisibility(View.GONE);
                    getToggleButton(InputPanelHelper.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return this;
    }

    public InputPanelHelper setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public InputPanelHelper setToggleButton(View toggleButton) {
        this.toggleButton = toggleButton;
        // Each click clears the text field's focus, then reads visibility to pick the next state.
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInputEditText(InputPanelHelper.this).clearFocus();
                // isShown is true only when the view and all its ancestors are visible and it is
                // attached to a window.
                if (getFrameLayout(InputPanelHelper.this).isShown()) {
                    // If the frame is on screen with the recycler showing, the click swaps to the
                    // panel; if the frame is on screen without it, all three views are hidden.
                    if (getRecyclerView(InputPanelHelper.this).isShown()) {
                        getPanelLayout(InputPanelHelper.this).setVisibility(View.VISIBLE);
                        getRecyclerView(InputPanelHelper.this).setVisibility(View.GONE);
                    } else {
                        getFrameLayout(InputPanelHelper.this).setVisibility(View.GONE);
                        getRecyclerView(InputPanelHelper.this).setVisibility(View.GONE);
                        getPanelLayout(InputPanelHelper.this).setVisibility(View.GONE);
                    }
                } else {
                    // If the frame is off screen, the recycler is hidden first and then the
                    // panel's state decides.
                    if (getRecyclerView(InputPanelHelper.this).isShown())
                        getRecyclerView(InputPanelHelper.this).setVisibility(View.GONE);
                    // If the panel still reports shown, all three views are hidden instead of
                    // opening anything.
                    if (getPanelLayout(InputPanelHelper.this).isShown()) {
                        getFrameLayout(InputPanelHelper.this).setVisibility(View.GONE);
                        getRecyclerView(InputPanelHelper.this).setVisibility(View.GONE);
                        getPanelLayout(InputPanelHelper.this).setVisibility(View.GONE);
                    } else {
                        // Otherwise the frame opens with the panel and without the recycler.
                        getFrameLayout(InputPanelHelper.this).setVisibility(View.VISIBLE);
                        getRecyclerView(InputPanelHelper.this).setVisibility(View.GONE);
                        getPanelLayout(InputPanelHelper.this).setVisibility(View.VISIBLE);

                        // Hides the keyboard so the panel does not sit under it.
                        toggleKeyboard(false);
                    }
                }
            }
        });
        return this;
    }

    public InputPanelHelper setTitleView(TextView titleView) {
        this.titleView = titleView;
        return this;
    }

    public InputPanelHelper setToolsLayout(LinearLayout toolsLayout) {
        this.toolsLayout = toolsLayout;
        return this;
    }

    /**
     * Acts only when the frame is on screen: hides it and the keyboard, and leaves the panel and
     * recycler visibility untouched.
     */
    public void hidePanel() {
        if (getFrameLayout(InputPanelHelper.this).isShown()) {
            getFrameLayout(InputPanelHelper.this).setVisibility(View.GONE);
            toggleKeyboard(false);
        }
    }

    /**
     * Opening requests focus, then calls KeyboardUtils.showSoftInput 300 ms later from a new
     * Timer's background thread; closing calls KeyboardUtils.hideSoftInput immediately.
     */
    public void toggleKeyboard(boolean open) {
        if (open) {
            this.inputEditText.requestFocus();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(getInputEditText(InputPanelHelper.this).getContext(), getInputEditText(InputPanelHelper.this));
                }
            }, 300);
        } else {
            KeyboardUtils.hideSoftInput(this.inputEditText.getContext(), this.inputEditText);
        }
    }

    /**
     * Hides through the InputMethodManager with the text field's window token; inputEditText must
     * already be set.
     */
    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(this.inputEditText.getWindowToken(), 0);
    }
}
