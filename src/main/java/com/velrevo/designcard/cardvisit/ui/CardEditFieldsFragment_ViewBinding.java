/*
 * Binds the card edit fragment's thirteen text fields to views found by id in its layout, and
 * clears them again on unbind. The constructor looks up each view by id, checks its class and
 * stores it on the fragment. unbind nulls the same fields and drops its reference to the fragment,
 * so a second unbind call fails.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrevo.designcard.cardvisit.R;

public class CardEditFieldsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; it is set to null on unbind, which is how a repeated unbind
   * is detected.
   */
  private CardEditFieldsFragment target;

  @UiThread
  public CardEditFieldsFragment_ViewBinding(CardEditFieldsFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another class, and the quoted
    // field name goes into the error message.
    target.firstNameEdit = Utils.findRequiredViewAsType(source, R.id.firstNameEdit, "field 'firstNameEdit'", EditText.class);
    target.lastNameEdit = Utils.findRequiredViewAsType(source, R.id.lastNameEdit, "field 'lastNameEdit'", EditText.class);
    // From here on the fields are AutoCompleteTextView, while the two name fields above are plain
    // EditText.
    target.companyNameEdit = Utils.findRequiredViewAsType(source, R.id.companyEdit, "field 'companyNameEdit'", AutoCompleteTextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", AutoCompleteTextView.class);
    target.websiteEdit = Utils.findRequiredViewAsType(source, R.id.websiteEdit, "field 'websiteEdit'", AutoCompleteTextView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", AutoCompleteTextView.class);
    target.streetEdit = Utils.findRequiredViewAsType(source, R.id.streetEdit, "field 'streetEdit'", AutoCompleteTextView.class);
    target.aptEdit = Utils.findRequiredViewAsType(source, R.id.aptEdit, "field 'aptEdit'", AutoCompleteTextView.class);
    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.cityEdit, "field 'cityEdit'", AutoCompleteTextView.class);
    target.countryEdit = Utils.findRequiredViewAsType(source, R.id.countryEdit, "field 'countryEdit'", AutoCompleteTextView.class);
    target.provinceEdit = Utils.findRequiredViewAsType(source, R.id.provinceEdit, "field 'provinceEdit'", AutoCompleteTextView.class);
    target.postalCodeEdit = Utils.findRequiredViewAsType(source, R.id.postalCodeEdit, "field 'postalCodeEdit'", AutoCompleteTextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardEditFieldsFragment target = this.target;
    // Rejects a second call instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so afterwards the binding holds no reference to the
    // fragment.
    this.target = null;

    target.firstNameEdit = null;
    target.lastNameEdit = null;
    target.companyNameEdit = null;
    target.titleEdit = null;
    target.websiteEdit = null;
    target.emailEdit = null;
    target.streetEdit = null;
    target.aptEdit = null;
    target.cityEdit = null;
    target.countryEdit = null;
    target.provinceEdit = null;
    target.postalCodeEdit = null;
    target.phoneEdit = null;
  }
}
