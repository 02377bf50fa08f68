/*
 * Reads a KML document from assets or from a file path and draws each Placemark's line geometry as
 * a polyline on the AMap. parseFile loads the document, then walks the element tree recursively.
 * Each Placemark element is handed to a fresh cached thread pool. Each task collects the
 * placemark's name, colors and coordinates, then converts the coordinates to LatLng points and
 * adds a polyline. The pool is shut down once every task has been submitted, and the tasks may
 * keep running after parseFile returns.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.PolylineOptions
import org.dom4j.Document
import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.xml.sax.InputSource
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class KmlUtils2(private val aMap: AMap, private val context: Context, val kmlFilePath: String, val isAssets: Boolean = true) {

    companion object {
        fun CoordinateConverterGps(latLng: LatLng, context: Context): LatLng {
            // Returns the point unchanged, so KML coordinates are plotted as given.
            return latLng
        }
    }

    lateinit var threadPool: ExecutorService

    inner class Placemark {
        var name: String? = null
        var coordinates: String? = null
        var polyStyle: String? = null
        var lineStyle: String? = null
    }

    /**
     * 解析Kml
     */
    fun parseFile() {
        addLine(kmlFilePath, isAssets)
    }

    /**
     * The lock covers only loading and task submission; the submitted tasks can still be drawing
     * after it is released.
     */
    @Synchronized
    private fun addLine(file: String, isAssets: Boolean) {
        val document = loadFile(file, context, isAssets)
        // loadFile returns null on any read or parse error, so nothing is drawn and no pool is
        // created.
        if (document == null) return
        val element = document.rootElement
        threadPool = Executors.newCachedThreadPool()
        getElementList(element)
        threadPool.shutdown()
    }

    private fun parseDraw(placeMark: Placemark) {
        // Tuples are separated by whitespace and their fields by commas; each tuple is read as
        // longitude, latitude.
        val coords = placeMark.coordinates ?: return
        val latLngList = ArrayList<LatLng>()
        // Only tuples with at least two fields are read, taking fields 0 and 1; any altitude is
        // ignored.
        for (tuple in coords.split(Regex("\\s+"))) {
            val fields = tuple.split(",")
            if (fields.size < 2) continue
            // KML orders tuple fields as longitude, latitude, so the fields are swapped to build
            // the LatLng; a non-numeric field throws and ends that placemark's task.
            val lat = fields[1].toDouble()
            val lng = fields[0].toDouble()
            latLngList.add(CoordinateConverterGps(LatLng(lat, lng), context))
        }
        // A single point, such as one from a Point element, yields one LatLng and draws nothing.
        if (latLngList.size > 1) {
            val options = PolylineOptions().addAll(latLngList).width(10f)
            // Without a LineStyle color, the polyline keeps the library's default color.
            placeMark.lineStyle?.let { options.color(Color.parseColor("#" + getColor(it))) }
            aMap.addPolyline(options)
        }
    }

    private fun getColor(oldStyleUrl: String): String {
        // Converts KML's aabbggrr color to the aarrggbb form that Color.parseColor expects by
        // swapping the blue and red pairs, e.g. "ff0000ff" becomes "ffff0000"; input shorter than
        // 8 characters throws.
        val front = oldStyleUrl.substring(2, 4)
        val back = oldStyleUrl.substring(6, 8)
        var result = StringBuilder(oldStyleUrl)
        result = result.replace(2, 4, back)
        result = result.replace(6, 8, front)
        return result.toString()
    }

    /**
     * 获取所有标签名为Placemark的标签
     *
     * @param root
     */
    private fun getElementList(root: Element) {
        val element = root.elements()
        if (element.size != 0) {
            // Placemarks are not searched for nested Placemarks; every other element is descended
            // into.
            for (element2 in element) {
                if (element2.name == "Placemark") {
                    threadPool.execute { analysisPlacemark(element2) }
                } else {
                    getElementList(element2)
                }
            }
        }
    }

    /**
     * 解析 Placemark
     *
     * @param element
     */
    private fun analysisPlacemark(element: Element) {
        val childElement = element.elements()
        if (childElement.size != 0) {
            val placeMark = Placemark()
            parseDraw(getPlaceMark(placeMark, childElement))
        }
    }

    /**
     * 获取 Placemark
     */
    fun getPlaceMark(placemark: Placemark, elements: List<Element>): Placemark {
        for (i in elements.indices) {
            val element = elements[i]
            // A blank tag name maps to "line", which matches no case and so falls through to
            // recursion.
            val label = if (element.name.isNullOrBlank()) "line" else element.name
            val text = element.textTrim
            // Tags that are not recognized are recursed into, so the values can sit at any depth;
            // when several coordinates elements exist, the last one visited wins.
            when (label) {
                "name" -> placemark.name = text
                "LineStyle" -> {
                    val lineStyle = element
                    for (style in lineStyle.elements()) {
                        if (style.name == "color") {
                            placemark.lineStyle = style.textTrim
                        }
                    }
                }
                "PolyStyle" -> {
                    val polystyleElementor = element
                    for (polystyleElement in polystyleElementor.elements()) {
                        if (polystyleElement.name == "color") {
                            placemark.polyStyle = polystyleElement.textTrim
                        }
                    }
                    for (coordinateElement in polystyleElementor.elements()) {
                        if (coordinateElement.name == "coordinates") {
                            placemark.coordinates = coordinateElement.textTrim
                        }
                    }
                }
                "Point", "LineString", "LinearRing" -> {
                    val lineStringElement = element
                    for (coordElement in lineStringElement.elements()) {
                        if (coordElement.name == "coordinates") {
                            placemark.coordinates = coordElement.textTrim
                        }
                    }
                }
                else -> getPlaceMark(placemark, element.elements())
            }
        }
        return placemark
    }

    private fun loadFile(filename: String, context: Context, isAssets: Boolean): Document? {
        var document: Document? = null
        try {
            val saxReader = SAXReader()
            // 不解析外部实体
            saxReader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            // The text is always decoded as UTF-8, whatever encoding the XML declares.
            val reader = when (isAssets) {
                true -> InputStreamReader(context.resources.assets.open(filename), "UTF-8")
                false -> InputStreamReader(FileInputStream(filename), "UTF-8")
            }
            document = saxReader.read(BufferedReader(reader))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return document
    }


}
