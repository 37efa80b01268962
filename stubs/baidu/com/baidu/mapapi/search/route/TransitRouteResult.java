// Stand-in for the Baidu search SDK's transit route result; the stand-in plans driving routes only.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
