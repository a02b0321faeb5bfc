package com.evsalin.bean;

import java.util.List;

/**
 * Answer of the FIND endpoint: the entries come as a list of groups.
 */
public class NewFoundBean extends BaseBean<List<List<FoundBean>>> {
}
