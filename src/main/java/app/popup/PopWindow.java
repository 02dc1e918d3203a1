/*
 * A focusable popup that shows an inflated layout sized 305 by 400 density-independent units, and
 * opens or closes on each toggle call.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.norlebex.greenway.R;

public class PopWindow extends PopupWindow implements View.OnClickListener
{
	public Context context;

	public float density = 1;

	public PopWindow(Context context)
	{
		this.context = context;

		// setup() must run before the sizes are set, because it replaces the default density of 1
		// with the screen's; at density 2 the window becomes 610 by 800 pixels.
		setup();

		View view = View.inflate(context, R.layout.pop_window, null);

		setContentView(view);

		setHeight((int) (400 * density));
		setWidth((int) (305 * density));
	}

	private void setup()
	{
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());

		density = context.getResources().getDisplayMetrics().density;

	}

	@Override
	public void onClick(View v)
	{

	}

	public void toggle(View anchor)
	{
		if (!isShowing())
		{
			showAtLocation(anchor, Gravity.CENTER, 20, 20);
		}
		else
		{
			dismiss();
		}
	}

	private void handleFloat(Float floatValue)
	{

	}

}
