/*
 * Presenter whose model is a GroupModel from GroupModel.newInstance(), created through getApi();
 * it adds no request methods of its own.
 */
package com.normeno.app.ykq.presenter.group;

import com.normeno.app.ykq.group.GroupModel;
import com.normeno.lib.base.BasePresenter;

public class GroupInfoPresenter extends BasePresenter {

  @Override
  protected Object createModel() {
    return getApi();
  }

  public static GroupInfoPresenter newInstance() {
    return new GroupInfoPresenter();
  }

  protected GroupModel getApi() {
    return GroupModel.newInstance();
  }
}
