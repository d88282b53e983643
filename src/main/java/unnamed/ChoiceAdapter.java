/*
 * Backs a single-choice list of strings in which each row is a CheckedTextView. A row's check mark
 * is tinted with the primary color from AppPreferences when checked and gray otherwise. The
 * checked row is the one at selectedPosition. setSelectedPosition changes it and asks the list to
 * rebind its rows through getView. Rows are recycled with a ViewHolder kept in each view's tag, so
 * the tint is set up only when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.velrovan.poptube2.R;

public class ChoiceAdapter extends BaseAdapter {

	/**
	 * Caches the text view found in a newly inflated row, so recycled rows skip findViewById.
	 */
	private class ViewHolder{
			public CheckedTextView checkedTextView;
	}

	
	public Context context;
	public String[] items;
	public AppPreferences prefs;
	
	/**
	 * Starts at -1, which matches no row index, so nothing is checked until setSelectedPosition is
	 * called.
	 */
	public int selectedPosition;
	
	public ChoiceAdapter(Context context,String[] items){
		super();
		selectedPosition=-1;
		this.context=context;
		this.items=items;
		prefs=new AppPreferences(context);
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		LayoutInflater mInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(convertView==null){
			
			// Inflated without a parent, so the row's root layout params are not resolved against
			// the list.
			convertView = mInflater.inflate(R.layout.item_choice_adapter, null);
			holder = new ViewHolder();
			holder.checkedTextView=(CheckedTextView)convertView.findViewById(android.R.id.text1);
			
			convertView.setTag(holder);
			
			
			// State sets are matched in order: a checked row gets the primary color, and the empty
			// set matches any other row, giving gray. The color is read once per inflated row, so
			// a recycled row keeps the scheme that was current when it was created.
			ColorStateList colorStateList = new ColorStateList(
	                new int[][]{
	                        new int[]{android.R.attr.state_checked},
	                        new int[]{}
	                },
	                new int[] {
	                		prefs.getColorScheme().getPrimaryColor(),
	                		Color.GRAY
	                }
	        );

		// API 21 and above tint the check mark directly. Older releases wrap the radio drawable
		// with DrawableCompat so the same tint list applies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
	        holder.checkedTextView.setCheckMarkTintList(colorStateList);
		}else{
			Drawable checkedImage = ContextCompat.getDrawable(holder.checkedTextView.getContext(), R.drawable.abc_btn_radio_material);
			checkedImage = DrawableCompat.wrap(checkedImage);
			DrawableCompat.setTintList(checkedImage, colorStateList);
			holder.checkedTextView.setCheckMarkDrawable(checkedImage);    
		}
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Every bind, recycled rows included, shows the check of selectedPosition.
		if(position==selectedPosition){
			holder.checkedTextView.setChecked(true);
		}else{
			holder.checkedTextView.setChecked(false);
		}
		// Recycled rows must show the text of their new position
		holder.checkedTextView.setText(items[position]);
		return convertView;
	}
	
	/**
	 * Storing the index alone would not redraw anything; notifyDataSetChanged makes the list call
	 * getView again. There is no range check, so a value such as -1 or one past the end simply
	 * leaves every row unchecked.
	 */
	public void setSelectedPosition(int position){
		selectedPosition=position;
		notifyDataSetChanged();
	}

}
