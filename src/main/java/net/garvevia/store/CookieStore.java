package net.garvevia.store;

import java.util.List;

import m.m_2;
import m.w;

/**
 * Saves and loads cookie lists keyed by the given URL.
 */
public interface CookieStore {

    void saveFromResponse(w url, List<m_2> cookies);

    List<m_2> loadForRequest(w url);

}
