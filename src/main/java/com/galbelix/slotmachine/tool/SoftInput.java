/*
 * Drives an EditText from the activity layout, found by the resource name game_edit, as a text
 * input for the game. showSoftInput builds an instance and applies the length, number and password
 * style. show then fills the hint and text, places the caret at the end, attaches the shared text
 * watcher and asks the input method to open the keyboard. Each text change is forwarded as the
 * whole string to the listener from the latest constructor call. The first back key event on the
 * field is swallowed and swaps in a listener that lets later key events through.
 */
package com.galbelix.slotmachine.tool;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**软键盘辅助类.
 *
 */
public class SoftInput {

  /**
   * Static and shared by every instance: each constructor replaces it, so only the latest listener
   * receives text.
   */
  private static OnSoftInputListener onSoftInputListener;

  private Activity activity;

  public interface OnSoftInputListener {
    void onTextChanged(String text);
  }

  private EditText editText;

  /**构造
   * @param activity activity
   * @param listener  软键盘输入监听
   */
  public SoftInput(Activity activity, OnSoftInputListener listener) {
    this.activity = activity;
    onSoftInputListener = listener;
    editText = (EditText) activity.findViewById(activity.getResources()
            .getIdentifier("game_edit", "id", activity.getPackageName()));
    // Each new instance re-arms the back-key handling on the same field.
    editText.setOnKeyListener(firstBackKeyListener);
  }

  private static TextWatcher mTextWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      if (onSoftInputListener != null) {
        onSoftInputListener.onTextChanged(s.toString());
      }
    }
  };

  /**
   * 设置输入框样式
   * 
   * @param charLength 输入框最大长度；-1.不限制
   */
  public void setEditViewStyle(boolean isNum, boolean ispassword, int charLength) {
    if (editText != null) {
      // Any charLength of 0 or below removes all filters; for example, 6 allows at most 6
      // characters.
      if (charLength > 0) {
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(charLength)});
      } else {
        editText.setFilters(new InputFilter[] {});
      }
      if (isNum) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      } else {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
      }
      if (ispassword) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      } else {
        // Null removes the password masking, so the text shows plainly.
        editText.setTransformationMethod(null);
      }
    }
  }

  /**
   * @param mActivity activity
   * @param pEditHint 提示文字
   * @param pEditText 当前输入框文字
   * @param isNum 是否为数字型输入
   * @param ispassword 是否为密码
   * @param charLength 输入框最大字符长度；-1.不限制
   * @param listener 软键盘监听
   */
  public static void showSoftInput(Activity mActivity, final String pEditHint,
                                   final String pEditText, boolean isNum, boolean ispassword, int charLength,
                                   OnSoftInputListener listener) {
    SoftInput mSoftInput = new SoftInput(mActivity, listener);
    mSoftInput.setEditViewStyle(isNum, ispassword, charLength);
    View mView = mActivity.getWindow().getDecorView();
    mSoftInput.show(mView, pEditHint, pEditText);
  }

  /**
   * 显示软键盘
   *@param pEditHint 提示文字
   * @param pEditText 当前输入框文字
   */
  public void show(final View mView, final String pEditHint, final String pEditText) {
    if (editText == null) {
      return;
    }
    // A null hint or text becomes empty, so nothing from an earlier show remains in the field.
    if (pEditHint != null) {
      editText.setHint(pEditHint);
    } else {
      editText.setHint("");
    }
    if (pEditText != null) {
      editText.setText(pEditText);
    } else {
      editText.setText("");
    }
    Editable editable = editText.getText();
    if (editable != null) {
      editText.setSelection(editable.toString().length());
    }
    // The watcher is one static object; removing it before adding keeps a single registration, so
    // repeated shows forward each change once.
    editText.removeTextChangedListener(mTextWatcher);
    editText.addTextChangedListener(mTextWatcher);
    InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // 显示软键盘
    imm.showSoftInput(editText, 0);
  }

  private View.OnKeyListener firstBackKeyListener = new View.OnKeyListener() {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      // Only the first back key event is consumed; after the swap, every key event returns false
      // and goes on to default handling.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        editText.setOnKeyListener(passOnKeyListener);
        return true;
      }
      return false;
    }
  };

  private View.OnKeyListener passOnKeyListener = new View.OnKeyListener() {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      return false;
    }
  };
}
