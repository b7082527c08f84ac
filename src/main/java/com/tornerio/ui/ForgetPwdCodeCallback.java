/*
 * Turns the server's reply to a verification-code request into a message dialog on
 * ForgetPwdActivity. The reply string is matched against fixed values, and a null reply and a
 * failed request each get their own message. Nothing is shown once the activity is finishing.
 */
package com.tornerio.ui;

import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class ForgetPwdCodeCallback extends HttpCallback
{
    ForgetPwdCodeCallback(ForgetPwdActivity activity)
    {
        this.activity = activity;
    }

    public void handleCodeResult(String result)
    {
        // Showing a dialog on an activity that is finishing can fail with a window token error, so
        // every branch sits behind this check.
        if (!activity.isFinishing())
        {
            if (result == null)
            {
                activity.showMessageDialog(activity.context.getResources().getString(R.string.text13));
            }
            else
            {
                // A six-character reply gets the same text12 message as "1" and is tested first.
                // Any other reply that matches none of the codes, for example "abc", shows
                // nothing.
                if (result.length() == 6)
                {
                    activity.showMessageDialog(activity.context.getResources().getString(R.string.text12));
                    // 只在debug包里自动填充验证码
                    if ("release".equals("debug"))
                    {
                        activity.verifyCodeEdit.setText(result);
                    }
                }
                else if (result.equals("1"))
                {
                    activity.showMessageDialog(activity.context.getResources().getString(R.string.text12));
                }
                else if (result.equals("0"))
                {
                    activity.showMessageDialog(activity.context.getResources().getString(R.string.text36));
                }
                else if (result.equals("-1"))
                {
                    activity.showMessageDialog(activity.context.getResources().getString(R.string.text37));
                    // Calling onFinish directly restores the get-code button at once, and cancel
                    // then stops any further ticks. onFinish alone would leave the timer running,
                    // and cancel alone would leave the button disabled.
                    activity.countDownTimer.onFinish();
                    activity.countDownTimer.cancel();
                }
                else if (result.equals("-2"))
                {
                    activity.showMessageDialog(activity.context.getResources().getString(R.string.text38));
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        handleCodeResult((String) result);
    }

    @Override
    public void onError()
    {
        if (!activity.isFinishing())
        {
            activity.showMessageDialog(activity.context.getResources().getString(R.string.connect_timeout_text));
        }
    }

    final ForgetPwdActivity activity;
}
