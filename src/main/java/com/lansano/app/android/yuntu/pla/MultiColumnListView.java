/*
 * Lays out adapter items in two side-by-side vertical columns inside a scroll view, with header
 * views stacked above them. setGridAdapter registers a data observer and fills the columns. Every
 * later data change clears both columns and rebuilds all cells from getView, putting each cell
 * into whichever column is currently shorter. A click on a cell is mapped back to its adapter
 * position and passed to performItemClick with the header count added.
 */
package com.lansano.app.android.yuntu.pla;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 两列列表：头部在上，下面两列竖排的LinearLayout，每项放进较矮的一列；
 * 适配器数据变化时整表重建。点击位置把头部计算在内，第一项为 1（有一个头部时）。
 */
public class MultiColumnListView extends PLA_AdapterView implements View.OnClickListener {
	/**
	 * Vertical container that holds the headers first and the row of two columns last.
	 */
	private LinearLayout content;
	private LinearLayout[] columns = new LinearLayout[2];
	private int headers;
	private ListAdapter adapter;
	private AdapterListener adapterListener;
	/**
	 * Cells in adapter order, so a cell's index in this list is its adapter position when it is
	 * clicked.
	 */
	private List<View> cells = new ArrayList<View>();

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		addView(content);
		LinearLayout row = new LinearLayout(context);
		content.addView(row);
		for (int c = 0; c < 2; c++) {
			columns[c] = new LinearLayout(context);
			columns[c].setOrientation(LinearLayout.VERTICAL);
			row.addView(columns[c], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * Inserting at index headers keeps headers in call order and above the column row, which was
	 * content's only child when the constructor ran.
	 */
	protected void addHeaderView(View view) {
		content.addView(view, headers++);
	}

	public void setGridAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				fillColumns();
			}

			public void onInvalidated() {
				fillColumns();
			}
		});
		fillColumns();
	}

	public void setAdapterListener(AdapterListener listener) {
		adapterListener = listener;
	}

	private void fillColumns() {
		cells.clear();
		// Both columns are emptied before the rebuild, so a changed data set never leaves stale
		// cells behind.
		columns[0].removeAllViews();
		columns[1].removeAllViews();
		int[] heights = new int[2];
		// Cells are measured at exactly half the screen width, matching the two equal-weight
		// columns, so their measured heights match how they will be laid out.
		int width = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels / 2, MeasureSpec.EXACTLY);
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so every rebuild creates fresh cells.
			View cell = adapter.getView(i, null, this);
			cell.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// Ties go to column 0. For example, heights 0/0 put a 200 px cell on the left, 200/0
			// put a 150 px cell on the right, and 200/150 put the next cell on the right.
			int c = heights[0] <= heights[1] ? 0 : 1;
			heights[c] += cell.getMeasuredHeight();
			columns[c].addView(cell);
			cell.setOnClickListener(this);
			cells.add(cell);
		}
	}

	@Override
	public void onClick(View cell) {
		int position = cells.indexOf(cell);
		performItemClick(cell, position + headers, adapter.getItemId(position));
	}
}
