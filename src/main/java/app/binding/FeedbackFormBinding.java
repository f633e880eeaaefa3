/*
 * Binds a feedback form with a LinearLayout root: tag text views, two flexbox containers, a phone
 * number field, a message field, counters, a commit text and an included top bar. bind looks up
 * fourteen ids in order and throws a NullPointerException naming the first missing one. Only ten
 * of those views plus the top bar wrapper become fields, so flex_box_layout, three_tag and two_tag
 * must exist but are not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.google.android.flexbox.FlexboxLayout;

public final class FeedbackFormBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

@NonNull
public final TextView commitTv;

@NonNull
public final TextView fiveTag;

/**
 * Only the second flexbox is kept. The one with id flex_box_layout is checked in bind but gets no
 * field.
 */
@NonNull
public final FlexboxLayout flexBoxLayout2;

@NonNull
public final TextView fourTag;

@NonNull
public final TextView max200;

@NonNull
public final TextView oneTag;

@NonNull
public final EditText phoneNumEt;

@NonNull
public final TextView picNum;

@NonNull
public final TextView sixTag;

@NonNull
public final EditText tellMeEt;

/**
 * Built by TopBarBinding.bind from the view with id title_view, not from a view with a matching
 * name.
 */
@NonNull
public final TopBarBinding titleBinding;

/**
 * Arguments are positional, and most share the TextView type. Swapping two of them compiles but
 * wires the wrong views, so this order must match the call in bind.
 */
public FeedbackFormBinding(@NonNull LinearLayout rootView, @NonNull TextView commitTv,
    @NonNull TextView fiveTag, @NonNull FlexboxLayout flexBoxLayout2, @NonNull TextView fourTag,
    @NonNull TextView max200, @NonNull TextView oneTag, @NonNull EditText phoneNumEt,
    @NonNull TextView picNum, @NonNull TextView sixTag, @NonNull EditText tellMeEt,
    @NonNull TopBarBinding titleBinding) {
  this.root = rootView;
  this.commitTv = commitTv;
  this.fiveTag = fiveTag;
  this.flexBoxLayout2 = flexBoxLayout2;
  this.fourTag = fourTag;
  this.max200 = max200;
  this.oneTag = oneTag;
  this.phoneNumEt = phoneNumEt;
  this.picNum = picNum;
  this.sixTag = sixTag;
  this.tellMeEt = tellMeEt;
  this.titleBinding = titleBinding;
}

@Override
@NonNull
public final View getRoot() {
  return root;
}

@NonNull
public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout params during inflation. Attaching is done by hand below, and
  // only when attachToParent is true.
  View root = inflater.inflate(R.layout.ah, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FeedbackFormBinding bind(@NonNull View rootView) {
  // id holds the view being looked up, so a missing one can be reported by name.
  int id;
  missingId: {
    // The lookup order sets which id is reported. For example, if only six_tag and two_tag are
    // absent, six_tag is named because it is checked first.
    id = R.id.commit_tv;
    TextView commitTv = ViewBindings.findChildViewById(rootView, id);
    if (commitTv == null) {
      break missingId;
    }

    id = R.id.five_tag;
    TextView fiveTag = ViewBindings.findChildViewById(rootView, id);
    if (fiveTag == null) {
      break missingId;
    }

    id = R.id.flex_box_layout;
    FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
    if (flexBoxLayout == null) {
      break missingId;
    }

    id = R.id.flex_box_layout2;
    FlexboxLayout flexBoxLayout2 = ViewBindings.findChildViewById(rootView, id);
    if (flexBoxLayout2 == null) {
      break missingId;
    }

    id = R.id.four_tag;
    TextView fourTag = ViewBindings.findChildViewById(rootView, id);
    if (fourTag == null) {
      break missingId;
    }

    id = R.id.max_200;
    TextView max200 = ViewBindings.findChildViewById(rootView, id);
    if (max200 == null) {
      break missingId;
    }

    id = R.id.one_tag;
    TextView oneTag = ViewBindings.findChildViewById(rootView, id);
    if (oneTag == null) {
      break missingId;
    }

    id = R.id.phone_num_et;
    EditText phoneNumEt = ViewBindings.findChildViewById(rootView, id);
    if (phoneNumEt == null) {
      break missingId;
    }

    id = R.id.pic_num;
    TextView picNum = ViewBindings.findChildViewById(rootView, id);
    if (picNum == null) {
      break missingId;
    }

    id = R.id.six_tag;
    TextView sixTag = ViewBindings.findChildViewById(rootView, id);
    if (sixTag == null) {
      break missingId;
    }

    id = R.id.tell_me_et;
    EditText tellMeEt = ViewBindings.findChildViewById(rootView, id);
    if (tellMeEt == null) {
      break missingId;
    }

    id = R.id.three_tag;
    TextView threeTag = ViewBindings.findChildViewById(rootView, id);
    if (threeTag == null) {
      break missingId;
    }

    id = R.id.title_view;
    View titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView == null) {
      break missingId;
    }
    // The nested bind runs before two_tag is checked. A failure inside the top bar therefore
    // surfaces even when two_tag is also missing, and it bypasses this method's missing-id
    // message.
    TopBarBinding titleBinding = TopBarBinding.bind(titleView);

    id = R.id.two_tag;
    TextView twoTag = ViewBindings.findChildViewById(rootView, id);
    if (twoTag == null) {
      break missingId;
    }

    // The LinearLayout cast comes after all fourteen lookups, so missing children are reported
    // before a wrong root type.
    return new FeedbackFormBinding((LinearLayout) rootView, commitTv, fiveTag, flexBoxLayout2,
        fourTag, max200, oneTag, phoneNumEt, picNum, sixTag, tellMeEt, titleBinding);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
