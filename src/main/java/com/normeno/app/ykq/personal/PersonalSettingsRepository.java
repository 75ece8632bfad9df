/*
 * Supplies a PersonalBaseContract.Model instance that adds nothing beyond its static factory.
 */
package com.normeno.app.ykq.personal;

import com.normeno.app.ykq.contract.personal.PersonalBaseContract;
import com.normeno.lib.base.BaseModel;

public class PersonalSettingsRepository extends BaseModel implements PersonalBaseContract.Model {

    public static PersonalSettingsRepository newInstance() {
        return new PersonalSettingsRepository();
    }
}
