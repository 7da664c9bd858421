/*
 * Casts the argument to a String query and returns the data source's vendors for it.
 */
package app.banner.ui

class VendorFilterLambda(
    val holder: FilterHost
) : (Any?) -> Any? {

    override fun invoke(v: Any?): Any? {
        val query = v as String
        return holder.viewModel().vendorDataSource.vendorsFor(query)
    }
}
