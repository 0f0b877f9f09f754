/*
 * Callbacks delivering cities as a string-to-string map, plus notice and error text.
 */
package app.presenter.view;

import java.util.HashMap;

import app.contract.Payload;

public interface CityListView extends Payload {
    void showCities(HashMap<String, String> hashMap);

    void showNotice(String string);

    void showError(String error);
}
