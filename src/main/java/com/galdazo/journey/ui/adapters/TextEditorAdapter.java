/*
 * Turns a content list into an inline editor in which items take keyboard focus, new text, task or
 * content items are inserted around the edited item, and an empty item is deleted when the user
 * moves on. The static id of the item being edited is shared by every adapter instance. A pending
 * id set by setFirstResponder lets a reload focus that item again afterwards. setFirstResponder
 * focuses a bound holder at once, or scrolls and retries after a delay. Reloads are deferred while
 * editing is active, and the footer's empty space forwards taps back into the adapter.
 */
package com.galdazo.journey.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.ui.cells.editor.BaseEditorViewHolder;
import com.galdazo.journey.ui.cells.editor.TaskItemViewHolder;
import com.galdazo.journey.ui.cells.editor.TextItemViewHolder;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Views;
import io.edo.utils.Cast;
import io.edo.utils.DispatchQueue;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Strings;
import io.realm.RealmResults;

import java.util.HashMap;

public class TextEditorAdapter extends ContentsAdapter {

	/**
	 * When false, addOrSelectText returns without doing anything.
	 */
	public boolean isTextEditorAdapter = true;

	/**
	 * Static, so every adapter instance sees the same value; null means no item is in editing
	 * mode, which enables swipe actions and immediate reloads.
	 */
	private static String idIsCurrentEditing;

	/**
	 * Set before the editor actually takes focus; cleared by setIdIsCurrentEditing and unfocus,
	 * and read after a reload by checkIfNeedToStartEditing.
	 */
	public static String idWillBeginEditing;

	public TextEditorAdapterListener textEditorListener;

	public Integer currentCaretPosition = null;
	/**
	 * Keyed by resource id; nextContentIndex reads the edited item's entry to decide whether that
	 * item is empty and must be deleted.
	 */
	public HashMap<String, String> cachedText = new HashMap<>();

	public TextEditorAdapter(BaseActivity act, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, EResource parentContent, RealmResults<EResource> oCachedHolder, RealmResults<EResource> oCurrentHolder) {
		super(act, swipeRefreshLayout, recyclerView, parentContent, oCachedHolder, oCurrentHolder);
	}

	public TextEditorAdapter(BaseActivity act, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, RealmResults<EResource> oCachedHolder, RealmResults<EResource> oCurrentHolder) {
		super(act, swipeRefreshLayout, recyclerView, oCachedHolder, oCurrentHolder);
	}

	public static String getIdIsCurrentEditing() {
		return idIsCurrentEditing;
	}

	/**
	 * Any change of the editing id, null included, clears the pending id, so a later reload will
	 * not re-focus an item whose editing already started or ended.
	 */
	public void setIdIsCurrentEditing(String idIsCurrentEditing) {
		TextEditorAdapter.idIsCurrentEditing = idIsCurrentEditing;
		idWillBeginEditing = null;
	}

	public void setEditorTextListener(TextEditorAdapterListener textEditorListener) {
		this.textEditorListener = textEditorListener;
	}

	@Override
	public boolean canShowSwipeActions(RecyclerView.ViewHolder viewHolder, EResource content, int position) {
		return idIsCurrentEditing == null;
	}

	public boolean isEmptySpaceEnabled() {
		return true;
	}

	public boolean isReturnToAddTextEnabled() {
		return true;
	}

	@Override
	public RecyclerView.ViewHolder getFooterViewHolder() {
		// Builds a new footer on each call and keeps the latest one in the field.
		footerViewHolder = new FooterViewHolder(mActivity, null, this);
		return footerViewHolder;
	}

	/**
	 * A newIndex of -1 targets the last item. If an item is being edited, this only ends editing;
	 * otherwise it focuses an existing item with loop false, so titles are allowed; failing that,
	 * the listener creates empty text at newIndex.
	 */
	public void addOrSelectText(int newIndex, int caretIndex) {
		if (!isTextEditorAdapter)
			return;

		if (idIsCurrentEditing != null) {
			unfocus();
		} else if (getItemCount() > 0 && setFirstResponder(newIndex == -1 ? getItemCount() - 1 : newIndex, caretIndex, false)) {
			// an existing text item took the focus
		} else {
			textEditorListener.textEditorAdapterAddNewText(newIndex, "");
		}

	}

	public void emptySpaceTapped() {
		if (!isEmptySpaceEnabled())
			return;

		// loop is true, so a title or task in last place is not focused and the code falls through
		// to addOrSelectText.
		if (getItemCount() > 0 && setFirstResponder(getItemCount() - 1, true)) {
			// an existing text item took the focus
		} else {
			addOrSelectText(-1, -1);
		}
	}

	public void addContent() {
		// Both values are computed before unfocus, because unfocus clears idIsCurrentEditing,
		// which nextContentIndex depends on.
		boolean addAfterCurrentEditing = nextContentWillBeAddedAfterCurrent();
		int newIndex = nextContentIndex(addAfterCurrentEditing);
		unfocus();

		setReloadDataEnabled(true);
		textEditorListener.textEditorAdapterAddNewContent(newIndex, "");
	}

	public boolean nextContentWillBeAddedAfterCurrent() {
		// Defaults to inserting after the edited item when no editor holder is bound at its
		// position.
		boolean addAfterCurrentEditing = true;
		BaseEditorViewHolder editorVH = Cast.object(cellAt(indexOf(idIsCurrentEditing)), BaseEditorViewHolder.class);
		if (editorVH != null) {
			addAfterCurrentEditing = editorVH.nextContentWillBeAddedAfterCurrent();
		}
		return addAfterCurrentEditing;
	}

	public int nextContentIndex() {
		boolean addAfterCurrentEditing = true;
		if (idIsCurrentEditing != null) {
			BaseEditorViewHolder editorVH = Cast.object(cellAt(indexOf(idIsCurrentEditing)), BaseEditorViewHolder.class);
			if (editorVH != null) {
				addAfterCurrentEditing = editorVH.nextContentWillBeAddedAfterCurrent();
			}
		}

		return nextContentIndex(addAfterCurrentEditing);
	}

	/**
	 * Example: the edited item is at index 3 with cached text "abc" and addAfterCurrentEditing is
	 * true, so the result is 4. If its cached text is empty, the item is deleted and 3 is returned
	 * so the new content takes its place. The result is -1 when nothing is being edited.
	 */
	public int nextContentIndex(boolean addAfterCurrentEditing) {
		int newIndex = -1;
		if (idIsCurrentEditing != null) {
			newIndex = indexOf(idIsCurrentEditing, true);

			String newText = cachedText.get(idIsCurrentEditing);
			if (Strings.isEmpty(newText)) {
				removeContent(idIsCurrentEditing);
			} else if (addAfterCurrentEditing) {
				if (newIndex != -1) {
					newIndex += 1;
				}
			}
		}

		return newIndex;
	}

	public void addPlainText(int index) {
		// Caret 0 with loop true: an existing title at index is not focused, so a new text is
		// inserted there instead.
		if (setFirstResponder(index, 0, true)) {
			// an existing text item took the focus
		} else {
			setReloadDataEnabled(true);
			textEditorListener.textEditorAdapterAddNewText(index, "");
		}
	}

	public void addPlainTextAfterContent(String afterId, boolean addTask) {
		int tmpAfter = indexOf(afterId, false);

		// Example: afterId at index 2, so index 3 is focused at caret 0. Only when a task is
		// requested or that item refuses focus is a new item inserted at afterId's position plus
		// one, or at -1 when afterId is not found.
		if (addTask || !setFirstResponder(tmpAfter + 1, 0, true)) {

			int realInsertIdx = indexOf(afterId, true);
			unfocus();

			setReloadDataEnabled(true);
			if (realInsertIdx != -1) {
				realInsertIdx += 1;
			}

			if (addTask) {
				textEditorListener.textEditorAdapterAddNewTask(realInsertIdx, "");
			} else {
				textEditorListener.textEditorAdapterAddNewText(realInsertIdx, "");
			}
		}
	}

	public void addPlainTextBeforeContent(String beforeId, boolean addTask) {

		int tmpBefore = indexOf(beforeId, false);

		// The tmpBefore == 0 check keeps setFirstResponder from receiving -1, which would select
		// the last item instead of the previous one.
		if (addTask || tmpBefore == 0 || !setFirstResponder(tmpBefore - 1, 0, true)) {

			int realInsertIdx = indexOf(beforeId, true);
			unfocus();

			setReloadDataEnabled(true);
			// The new item is inserted at beforeId's own position, pushing it down; any negative
			// index is normalized to -1.
			if (realInsertIdx <= -1) {
				realInsertIdx = -1;
			}

			if (addTask) {
				textEditorListener.textEditorAdapterAddNewTask(realInsertIdx, "");
			} else {
				textEditorListener.textEditorAdapterAddNewText(realInsertIdx, "");
			}
		}
	}

	public void removeContent(String id) {
		// The index is captured before deletion so that focus can move to the preceding item 250
		// ms later, after the list reloads; when the removed item was first, tmp - 1 is -1, which
		// selects the last item.
		final int tmp = indexOf(id, true);
		unfocus();

		setReloadDataEnabled(true);
		new EResourceDAO().delete(mActivity.getDB(), id);

		DispatchQueue.main().asyncAfter(new Runnable() {
			public void run() {
				setFirstResponder(tmp - 1);
			}
		}, 250);
	}

	public boolean setFirstResponder(final int newIndex) {
		return setFirstResponder(newIndex, -1, false);
	}

	public boolean setFirstResponder(final int newIndex, boolean loop) {
		return setFirstResponder(newIndex, -1, loop);
	}

	public boolean setFirstResponder(final int newIndex, final int caretIndex) {
		return setFirstResponder(newIndex, caretIndex, false);
	}

	/**
	 * Returns false for an empty list, an item that is not text-editable, a task, or a title when
	 * loop is true. If the holder is not bound yet, it scrolls, retries after 500 ms and still
	 * returns true, so true means focus was given or only scheduled. idWillBeginEditing is set
	 * first so that a reload in between re-focuses the same item.
	 */
	public boolean setFirstResponder(final int newIndex, final int caretIndex, boolean loop) {
		if (getItemCount() > 0) {
			// a negative index selects the last item
			EResource content = newIndex < 0 ? lastItem() : itemAt(newIndex);
			if (content != null && content.isTextContentEditableOnList()) {
				if (content.isTitle() && loop)
					return false;
				if (content.isTask())
					return false;

				idWillBeginEditing = content.getId();
				// For a negative index, the position is looked up again from the last item's id.
				final int index = newIndex < 0 ? indexOf(content.getId(), false) : newIndex;
				BaseEditorViewHolder editorVH = Cast.object(cellAt(index), BaseEditorViewHolder.class);
				if (editorVH != null && editorVH.etPlus != null) {
					return editorVH.setFirstResponder(caretIndex);
				} else {
					scrollToIndex(index);
					DispatchQueue.main().asyncAfter(new Runnable() {
						public void run() {
							BaseEditorViewHolder editorVH = Cast.object(cellAt(index), BaseEditorViewHolder.class);
							if (editorVH != null && editorVH.etPlus != null) {
								editorVH.setFirstResponder(caretIndex);
							}
						}
					}, 500);
					return true;
				}
			}
		}

		return false;
	}

	//region focus/editing

	/** Focused Item **/
	private String idCurrentFocused;
	/**
	 * Keeps the last non-null focus; focusItem(boolean) steps forward or back from it.
	 */
	String lastFocusedId;

	FooterViewHolder footerViewHolder;

	public enum TextEditorFocusStatus {
		focusedEditing,
		focused,
		editing,
		none
	}

	public void setIdCurrentFocused(String idFocused) {
		idCurrentFocused = idFocused;
		if (idFocused != null) {
			lastFocusedId = idFocused;
		}
	}

	public String getIdCurrentFocused() {
		return idCurrentFocused;
	}

	public void resetLastIndexFocused() {
		lastFocusedId = null;
	}

	public void setLastFocusedId(String lastFocusedId) {
		this.lastFocusedId = lastFocusedId;
	}

	public TextEditorFocusStatus getFocusStatus() {
		if (idCurrentFocused != null) {
			if (idIsCurrentEditing != null) {
				return TextEditorFocusStatus.focusedEditing;
			} else {
				return TextEditorFocusStatus.focused;
			}
		} else {
			if (idIsCurrentEditing != null) {
				return TextEditorFocusStatus.editing;
			} else {
				return TextEditorFocusStatus.none;
			}
		}
	}

	/**
	 * Editing takes precedence: in focusedEditing only the editing state ends and the focused id
	 * stays, so a second call is needed to clear it.
	 */
	public void unfocus() {
		idWillBeginEditing = null;
		switch (getFocusStatus()) {
			case focusedEditing:
			case editing: {
				setIdIsCurrentEditing(null);
				KeyboardUtils.closeKeyboard(mActivity);
			}
			break;
			case focused: {
				idCurrentFocused = null;
				notifyDataSetChanging();
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Calls unfocus every 100 ms until the status reaches none, then runs completion; if nothing
	 * is focused or being edited, completion runs synchronously.
	 */
	public void fullUnfocus(final Runnable completion) {
		if (getFocusStatus() != TextEditorFocusStatus.none) {
			unfocus();
			DispatchQueue.main().asyncAfter(new Runnable() {
				public void run() {
					fullUnfocus(completion);
				}
			}, 100);
		} else {
			completion.run();
		}
	}

	public void focusItem(final boolean next) {
		int newIndex;
		// Example: lastFocusedId at index 4 gives 5 going forward and 3 going back; at index 0
		// going back, or with no last id, it starts at 0.
		if (lastFocusedId != null && indexOf(lastFocusedId) >= (next ? 0 : 1)) {
			newIndex = indexOf(lastFocusedId) + (next ? 1 : -1);
		} else {
			newIndex = 0;
		}

		if (getItemCount() > newIndex) {
			// Scrolls only when no holder is bound, then waits 100 ms so that cellAt can return
			// the holder.
			if (cellAt(newIndex) == null) {
				scrollToIndex(newIndex);
			}

			final int finalNewIndex = newIndex;
			DispatchQueue.main().asyncAfter(new Runnable() {
				public void run() {
					BaseEditorViewHolder vh = Cast.object(cellAt(finalNewIndex), BaseEditorViewHolder.class);
					if (vh != null) {
						focusItem(finalNewIndex, vh, next ? 0 : -1);
					}
				}
			}, 100);
		}
	}

	/**
	 * Text holders go through the adapter's setFirstResponder, which records the pending id; task
	 * holders are focused directly, because the adapter method rejects tasks. Any other holder is
	 * only scrolled to, and its focus id is cleared.
	 */
	public void focusItem(int index, BaseEditorViewHolder vh, int caretIndex) {
		idCurrentFocused = vh.getFocusId();
		if (vh instanceof TextItemViewHolder) {
			setFirstResponder(index, caretIndex);
		} else if (vh instanceof TaskItemViewHolder) {
			vh.setFirstResponder(-1);
		} else {
			scrollToIndex(index);
			idCurrentFocused = null;
		}
	}

	public void checkIfFocusItemIsMoved() {
		if (idCurrentFocused != null) {
			// Nothing is done while the focused item is the one being edited.
			if (idCurrentFocused.equals(idIsCurrentEditing))
				return;

			// The old focused id is mapped to its new id, and the list scrolls to the new position
			// after one second, once the reload has settled.
			final String newId = EResourceDAO.oldIdMap.get(idCurrentFocused);
			if (newId != null) {
				DispatchQueue.main().asyncAfter(new Runnable() {
					public void run() {
						int mIndex = indexOf(newId);
						if (mIndex >= 0) {
							scrollToIndex(mIndex);
						}
					}
				}, 1000);
			}
		}
	}

	public void endEditingText() {
		// unfocus clears the editing id first, so the following notifyDataSetChanging reloads now
		// instead of only setting the flag.
		unfocus();
		notifyDataSetChanging();
	}

	@Override
	public void notifyDataSetChanging() {
		// While editing, the reload is only flagged, so the open editor is not rebuilt under the
		// user; otherwise the list reloads and the pending item is focused again.
		if (idIsCurrentEditing != null) {
			listNeedsToReload = true;
		} else {
			super.notifyDataSetChanging();
			checkIfNeedToStartEditing();
		}
	}

	public void checkIfNeedToStartEditing() {
		if (idWillBeginEditing != null) {
			DispatchQueue.main().asyncAfter(new Runnable() {
				public void run() {
					// The pending id is read again when the task runs 200 ms later and may have
					// changed or been cleared by then.
					int idx = indexOf(idWillBeginEditing, false);
					if (idx >= 0) {
						setFirstResponder(idx);
					}
				}
			}, 200);
		}
	}

	@Override
	public void dataDidReload() {
		super.dataDidReload();
		checkIfFocusItemIsMoved();
	}

	//endregion

	//region footer view holder

	public static class FooterViewHolder extends RecyclerView.ViewHolder {

		BaseActivity activity;

		View emptySpace;
		LinearLayout llEmptySpace;

		public FooterViewHolder(final BaseActivity activity, View row, final TextEditorAdapter adapter) {
			// Inflates the empty-space layout without a parent when no row is supplied.
			super(row == null ? LayoutInflater.from(ThisApp.getInstance()).inflate(R.layout.list_item_empty_space, null, false) : row);

			this.activity = activity;

			llEmptySpace = (LinearLayout) itemView.findViewById(R.id.ll_emptySpace);
			emptySpace = itemView.findViewById(R.id.emptySpaceView);
			// Once the recycler view is laid out, the empty space is set to half of the list's
			// visible height, with -1 passed as the width.
			Views.setLayoutListener(adapter.getRecyclerView(), new Views.LayoutListener() {
				@Override
				public void onLoaded(View view) {
					if (view.getHeight() > 0) {
						Views.setFrame(emptySpace, -1, view.getHeight() / 2);
					}
				}
			});

			llEmptySpace.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					adapter.emptySpaceTapped();
				}
			});
		}
	}

	//endregion

	public interface TextEditorAdapterListener {
		/**
		 * The index comes from the adapter's calculations and may be -1 when no position was
		 * found.
		 */
		void textEditorAdapterAddNewText(int index, String content);

		void textEditorAdapterAddNewTask(int index, String content);

		void textEditorAdapterAddNewContent(int index, String content);

		void onTextViewChangeFocus(boolean hasFocus);
	}
}
